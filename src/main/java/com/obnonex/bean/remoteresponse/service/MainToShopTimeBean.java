package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MainToShopTimeBean
 */
public class MainToShopTimeBean implements Serializable {
}
