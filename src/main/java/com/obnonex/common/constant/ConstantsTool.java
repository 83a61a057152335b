package com.obnonex.common.constant;

/**
 * 网点页、地图页的参数键
 */
public interface ConstantsTool {
    String ORG_CODE = "orgCode";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String BRANCH_NAME = "branchName";
    String BRANCH_ADDRESS = "branchAddress";
}
