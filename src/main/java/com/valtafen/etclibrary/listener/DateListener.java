/*
 * Callback interface that hands one Date value to its implementer.
 */
package com.valtafen.etclibrary.listener;

import java.util.Date;

public interface DateListener {
    void onDateSet(Date date);
}
