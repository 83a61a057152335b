/*
 * Stores and reads three per-user strings (access token, refresh token and open id) in one file of
 * the vehicle safe data store. Each key is a fixed prefix plus the current user's MD5 mobile
 * value, so each user gets separate entries. Every method looks up that MD5 value first: when it
 * is empty, writes are skipped and reads return null.
 */
package com.welreria.vehicle.core.banma.utils;

import android.text.TextUtils;

import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

/**
 * 内部使用的Utils.
 **/
public final class InternalUtils {

  private InternalUtils() {}

  private static final String SP_FILE_NAME = "vehicle_banma_core_pref";
  /**
   * Keys take the form prefix + md5Mobile. For example, an MD5 value of "ab12" gives the access
   * token key sp_key_banma_access_token_ab12.
   */
  private static final String SP_KEY_PRE_BANMA_ACCESS_TOKEN = "sp_key_banma_access_token_";
  private static final String SP_KEY_PRE_BANMA_REFRESH_TOKEN = "sp_key_banma_refresh_token_";
  private static final String SP_KEY_PRE_BANMA_OPEN_ID = "sp_key_banma_open_id_";

  public static void cacheBanmaAccessToken(String accessToken) {
    String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
    // With no MD5 mobile value the token is dropped without notice, so a later read also yields
    // null.
    if(!TextUtils.isEmpty(md5Mobile)){
      VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_FILE_NAME,SP_KEY_PRE_BANMA_ACCESS_TOKEN + md5Mobile, accessToken);
    }
  }

  /**
   * 斑马AccessToken是存儲對應用戶的手機號MD5的KEY鍵值對中的：SP_FILE_NAME文件下SP_KEY_PRE_BANMA_ACCESS_TOKEN值（MD5手機號）。
   */
  public static String getCachedBanmaAccessToken() {
    String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
    if(!TextUtils.isEmpty(md5Mobile)){
      // The null default means a user with no stored token gets the same result as the no-user
      // case.
      return VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_FILE_NAME,SP_KEY_PRE_BANMA_ACCESS_TOKEN + md5Mobile, null);
    }
    return null;
  }

  public static void cacheBanmaRefreshToken(String refreshToken) {
    String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
    if(!TextUtils.isEmpty(md5Mobile)){
      VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_FILE_NAME,SP_KEY_PRE_BANMA_REFRESH_TOKEN + md5Mobile, refreshToken);
    }
  }

  public static String getCachedBanmaRefreshToken() {
    String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
    if(!TextUtils.isEmpty(md5Mobile)){
      return VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_FILE_NAME,SP_KEY_PRE_BANMA_REFRESH_TOKEN + md5Mobile, null);
    }
    return null;
  }

  public static void cacheBanmaOpenId(String openId) {
    String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
    if (!TextUtils.isEmpty(md5Mobile)) {
      VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_FILE_NAME, SP_KEY_PRE_BANMA_OPEN_ID + md5Mobile, openId);
    }
  }

  public static String getCachedBanmaOpenId() {
    String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
    if (!TextUtils.isEmpty(md5Mobile)) {
      return VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_FILE_NAME, SP_KEY_PRE_BANMA_OPEN_ID + md5Mobile, null);
    }
    return null;
  }

}
