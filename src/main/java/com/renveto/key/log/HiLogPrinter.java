/*
 * Sink for finished log text, given config, Android log level and tag.
 */
package com.renveto.key.log;

public interface HiLogPrinter {
    void print(HiLogConfig config, int level, String tag, String printString);
}
