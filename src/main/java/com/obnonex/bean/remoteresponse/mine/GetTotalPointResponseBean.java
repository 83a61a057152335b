package com.obnonex.bean.remoteresponse.mine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 积分总数：接口 data 为 JSON 字符串，含 points（可用积分）与 nextExpirePoints（年底将过期积分）
 */
public class GetTotalPointResponseBean implements Serializable {
    private String data;
    private int points;
    private int nextExpirePoints;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
        if (data != null && !data.isEmpty()) {
            JsonObject json = new Gson().fromJson(data, JsonObject.class);
            points = json.has("points") ? json.get("points").getAsInt() : 0;
            nextExpirePoints = json.has("nextExpirePoints") ? json.get("nextExpirePoints").getAsInt() : 0;
        }
    }

    public int getPoints() {
        return points;
    }

    public int getNextExpirePoints() {
        return nextExpirePoints;
    }
}
