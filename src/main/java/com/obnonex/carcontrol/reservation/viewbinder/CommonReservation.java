/*
 * Reservation record that adds an air-conditioning temperature to the fields of RemoteReservation.
 * Its two constructors differ only in whether a VIN is passed on to the superclass.
 */
package com.obnonex.carcontrol.reservation.viewbinder;

import java.util.Arrays;

public class CommonReservation extends RemoteReservation {

    /**
     * Value meaning no valid temperature; nothing in this class checks for it.
     */
    public static final int TEMPERATURE_INVALID = -999;

    private int temperature;    //空调调节温度

    public CommonReservation(Long id, int temperature, int type, boolean oneShot, boolean enable, long startTime, int[] weeks) {
        super(id, type, oneShot, enable, startTime, weeks);
        this.temperature = temperature;
    }

    public CommonReservation(Long id, String vin, int temperature, int type, boolean oneShot, boolean enable, long startTime, int[] weeks) {
        super(id, vin, type, oneShot, enable, startTime, weeks);
        this.temperature = temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the weekday values themselves rather than the array's identity;
        // the other fields are inherited from RemoteReservation.
        return "CommonReservation{" +
                "temperature=" + temperature +
                ", id=" + id +
                ", type=" + type +
                ", vin='" + vin + '\'' +
                ", oneShot=" + oneShot +
                ", enable=" + enable +
                ", weeks=" + Arrays.toString(weeks) +
                ", startTime=" + startTime +
                '}';
    }
}
