/*
 * Lets a drop-down menu owner reset it or drop one header by index.
 */
package com.obnonex.charge.share.callback;

public interface DropMenuCallback {

    void resetDropMenu();

    void removeHeaderByIndex(int index);
}
