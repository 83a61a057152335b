package com.obnonex.carcontrol.remote.process;

/**
 * Describe:
 *  值 T 能否将其订阅到, 值的发射是在任一时机
 *
 */

public interface Process<T>{
    /**
     * An emitter typed for any supertype of T is accepted, since it can take a T.
     */
    void onSubscribe(ProcessEmitter<? super T> throughOut);
}
