/*
 * Receives log output as an integer level, a tag and a message.
 */
package com.welreria.vehicle.digitalkey;

public interface DKLogsOutputObserver {
    void onPrint(int level, String tag, String message);
}
