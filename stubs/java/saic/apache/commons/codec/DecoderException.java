package saic.apache.commons.codec;

/** Stand-in for a repackaged Apache Commons Codec (saic.apache.commons.codec): text that isn't valid hex. */
public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }
}
