/*
 * Callback interface that delivers one result as two strings plus a JSON object.
 */
package com.cmic.sso.wy.auth.callback;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(String str, String str2, JSONObject jSONObject);
}
