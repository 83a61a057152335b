package com.oplus.ocs.carlink;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OPPO CarLink SDK's BluetoothKey: the car key a wallet card stands for
 * (company, car id and the key's parameters).
 */
public class BluetoothKey {
    private final String companyId;
    private final String carId;
    private final Map<String, String> keyParams;

    public BluetoothKey(String companyId, String carId, Map<String, String> keyParams) {
        this.companyId = companyId;
        this.carId = carId;
        this.keyParams = keyParams == null ? new HashMap<>() : keyParams;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCarId() {
        return carId;
    }

    public Map<String, String> getKeyParams() {
        return keyParams;
    }
}
