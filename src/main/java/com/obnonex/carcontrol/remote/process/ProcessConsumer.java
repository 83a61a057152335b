package com.obnonex.carcontrol.remote.process;

/**
 * Describe:
 *   消费者, 消费 T
 */

public interface ProcessConsumer<T>{
    /**
     * The consumer returns nothing and declares no checked exception.
     */
    void accept(T t);
}
