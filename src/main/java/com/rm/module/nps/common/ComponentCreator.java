/*
 * Single-method generic factory, so it can be implemented with a lambda.
 */
package com.rm.module.nps.common;

public interface ComponentCreator<T> {

    T create();

}
