/*
 * Persists digital-key flags and counters through the vehicle component's safe data store, all
 * under the store name "DK". Global values, such as the offline-count limit and the login flag,
 * use fixed keys. Per-account, per-vehicle values get their keys from getSaveKey, which appends
 * the user id and the VIN. The generic put/get helpers fetch the data store on every call. When no
 * store is available, writes are skipped silently and reads return the caller's default, so every
 * caller must pass a sensible default.
 */
package com.welreria.vehicle.digitalkey.utils;

import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;

public class DKSPUtils {

  /**
   * This value is stored under a fixed key, not per user or vehicle, so a later save replaces it
   * for every account on the device.
   */
  public static void saveMaxOfflineCount(int maxOfflineCount) {
    putInt("DK", "max_offline_count_state",
        maxOfflineCount);
  }

  public static int getMaxOfflineCount(int def) {
    return getInt("DK", "max_offline_count_state", def);
  }

  public static boolean hasUserLogin(boolean defValue) {
    return getBoolean("DK", "user_login_state", defValue);
  }

  public static void setHasUserLogin(boolean hasUserLogin) {
    putBoolean("DK", "user_login_state", hasUserLogin);
  }

  /**
   * Returns defValue both when the flag was never saved and when no data store exists. Callers
   * cannot tell these two cases apart.
   */
  public static boolean needActiveOrDownloadKey(String uid, String vin, boolean defValue) {
    return getBoolean("DK", getSaveKey(uid, vin, "activate_state"),
        defValue);
  }

  public static void saveNeedActiveOrDownloadKey(String uid, String vin,
      boolean needActiveOrDownlodKey) {
    putBoolean("DK", getSaveKey(uid, vin, "activate_state"),
        needActiveOrDownlodKey);
  }

  public static boolean getOwnerK1State(String uid, String vin, boolean defValue) {
    return getBoolean("DK", getSaveKey(uid, vin, "k1_state"),
        defValue);
  }

  public static void saveOwnerK1State(String uid, String vin, boolean isK1) {
    putBoolean("DK", getSaveKey(uid, vin, "k1_state"), isK1);
  }

  public static void saveUserFirstQueryDKInfoState(String uid, String vin, boolean state) {
    putBoolean("DK",
        getSaveKey(uid, vin, "dk_first_query_info_state"), state);
  }

  /**
   * Reads the same composed key that saveUserFirstQueryDKInfoState writes. Both methods must keep
   * the key name and the uid/vin argument order identical, or the read will miss the saved state.
   */
  public static boolean hasFinishUserFirstQueryDKInFOState(String uid, String vin,
      boolean defValue) {
    return getBoolean("DK",
        getSaveKey(uid, vin, "dk_first_query_info_state"), defValue);
  }

  public static int getSecretEnv(String uid, String vin, int defValue) {
    return getInt("DK", getSaveKey(uid, vin, "user_vin_secret_env"),
        defValue);
  }

  public static void saveSecretEnv(String uid, String vin, int secretEnv) {
    putInt("DK", getSaveKey(uid, vin, "user_vin_secret_env"),
        secretEnv);
  }

  /**
   * Builds the key as keyName_uid_vin. For example, ("u1", "V9", "k1_state") gives
   * "k1_state_u1_V9". A null uid or vin is written into the key as the text "null" by string
   * concatenation.
   */
  private static String getSaveKey(String uid, String vin, String keyName) {
    return keyName + "_" + uid + "_" + vin;
  }

  public DKSPUtils() {
  }

  /**
   * Each helper looks up the data store again instead of caching it. A store that becomes
   * available later is therefore used on the next call, and an earlier write made while it was
   * missing is lost.
   */
  public static void putString(String spName, String key, String value) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return;
    }
    safeDataStore.putString(spName, key, value);
  }

  public static String getString(String spName, String key, String defValue) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return defValue;
    }
    return safeDataStore.getString(spName, key, defValue);
  }

  public static void putInt(String spName, String key, int value) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return;
    }
    safeDataStore.putInt(spName, key, value);
  }

  public static int getInt(String spName, String key, int defValue) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return defValue;
    }
    return safeDataStore.getInt(spName, key, defValue);
  }

  public static void putLong(String spName, String key, long value) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return;
    }
    safeDataStore.putLong(spName, key, value);
  }

  public static long getLong(String spName, String key, long defValue) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return defValue;
    }
    return safeDataStore.getLong(spName, key, defValue);
  }

  public static void putBoolean(String spName, String key, boolean value) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return;
    }
    safeDataStore.putBoolean(spName, key, value);
  }

  public static boolean getBoolean(String spName, String key, boolean defValue) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return defValue;
    }
    return safeDataStore.getBoolean(spName, key, defValue);
  }

  public static void putFloat(String spName, String key, float value) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return;
    }
    safeDataStore.putFloat(spName, key, value);
  }

  public static float getFloat(String spName, String key, float defValue) {
    VehicleSafeDataStore safeDataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    if (safeDataStore == null) {
      return defValue;
    }
    return safeDataStore.getFloat(spName, key, defValue);
  }
}
