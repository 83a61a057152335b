/*
 * Builds the FileProvider authority by appending ".provider" to the app's package name.
 */
package com.obnonex.lib.picker.util;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
