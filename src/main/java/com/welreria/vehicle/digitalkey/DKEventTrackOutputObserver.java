/*
 * Receives tracking events as a key plus string parameters.
 */
package com.welreria.vehicle.digitalkey;

import java.util.Map;

public interface DKEventTrackOutputObserver {
    void onEvent(String key, Map<String, String> params);
}
