/*
 * Renders a stack trace array as one multi-line string for logging.
 */
package com.renveto.key.log;

public class HiStackTraceFormatter implements HiLogFormatter<StackTraceElement[]> {

    @Override
    public String format(StackTraceElement[] data) {
        StringBuilder sb = new StringBuilder(128);
        // Null or empty input returns null, not "", so the result may be null.
        if (data == null || data.length == 0) {
            return null;
        } else if (data.length == 1) {
            return "\t-" + data[0].toString();
        } else {
            // Three elements give a "stackTrace:" header, two ├ lines, then a └ line with no
            // trailing newline; one element skips the header.
            for (int i = 0, N = data.length; i < N; i++) {
                if (i == 0) {
                    sb.append("stackTrace:  \n");
                }
                if (i != N - 1) {
                    sb.append("\t├ ").append(data[i].toString()).append("\n");
                } else {
                    sb.append("\t└ ").append(data[i].toString());
                }
            }
        }

        return sb.toString();
    }
}
