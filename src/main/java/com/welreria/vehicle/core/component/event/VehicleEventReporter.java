/*
 * Contract for reporting an integer event type together with string key-value parameters.
 */
package com.welreria.vehicle.core.component.event;

import java.util.Map;

public interface VehicleEventReporter {

    void report(int eventType, Map<String,String> params);
}
