package com.renveto.key.log;

/**
 * Turns a value of type T into the text a log line shows.
 */
public interface HiLogFormatter<T> {
    String format(T data);
}
