package com.obrevo.android.cht;

import android.content.Context;

/**
 * Stand-in for the channel reader (com.obrevo.android.cht) that tells which distribution channel the
 * APK was built for, from a mark written into the signed APK. This build's package carries no such
 * mark, so there is no channel: null, as the real reader answers for an unmarked APK.
 */
public class DXChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
