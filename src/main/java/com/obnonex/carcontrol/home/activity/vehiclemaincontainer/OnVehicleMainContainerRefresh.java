/*
 * Callback contract with two parameterless refresh notifications for the vehicle main container.
 */
package com.obnonex.carcontrol.home.activity.vehiclemaincontainer;

public interface OnVehicleMainContainerRefresh {
     void lastGuide();
     void perfectAutoRefresh();
}
