/*
 * Host-supplied vehicle queries as RxJava streams: the bound VIN list for a user, digital keys and
 * the selected VIN as single strings, and permission checks. A project code lookup for a VIN
 * returns synchronously.
 */
package com.welreria.vehicle.digitalkey;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface DKVehicleInfoSource {
    Observable<List<String>> queryBoundVinList(String userId);

    Single<String> queryUserDigitalKeys(String vin, String userId);

    Single<String> queryAndUpdateUserSelectVin(String userId, String vin);

    Single<Boolean> queryPermissionValid(String permission, String vin, String userId);

    String queryVehicleProjectCode(String vin);
}
