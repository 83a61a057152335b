/*
 * Generic callback reporting only whether an operation succeeded, as one boolean.
 */
package com.renveto.key.callback;

public interface CommonCallBack {
    void onResult(boolean success);

}
