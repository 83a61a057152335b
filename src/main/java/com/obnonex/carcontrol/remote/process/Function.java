package com.obnonex.carcontrol.remote.process;

/**
 * Describe: 映射 R apply(T t)
 */

public interface Function<T, R>{
    /**
     * No checked exception is declared, so a mapping failure must be unchecked.
     */
    R apply(T t);
}
