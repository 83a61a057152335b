/*
 * Callback that receives three int selections at once, one per option level.
 */
package com.valtafen.etclibrary.listener;

public interface IntTripleListener {
    void onSelect(int option1,int option2,int option3);
}
