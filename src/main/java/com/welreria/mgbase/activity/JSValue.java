package com.welreria.mgbase.activity;

import org.json.JSONObject;

/**
 * H5 传给原生的参数（JSON），以及回给页面的结果（success）
 */
public class JSValue extends JSONObject {

    public boolean success;
}
