/*
 * Formats a thread as "Thread:" followed by its name.
 */
package com.renveto.key.log;

public class HiThreadFormatter implements HiLogFormatter {

    @Override
    public String format(Object data) {
        // Non-Thread arguments throw ClassCastException here.
        return format((Thread) data);
    }

    public String format(Thread thread) {
        return "Thread:" + thread.getName();
    }
}
