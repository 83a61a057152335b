package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MainToShopDateBean
 */
public class MainToShopDateBean implements Serializable {
}
