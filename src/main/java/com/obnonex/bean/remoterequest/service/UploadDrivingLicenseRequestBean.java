package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * UploadDrivingLicenseRequestBean
 */
public class UploadDrivingLicenseRequestBean implements Serializable {

    public static class DrivingLicenseInfoBean implements Serializable {
    }
}
