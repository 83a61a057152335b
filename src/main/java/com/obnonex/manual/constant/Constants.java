/*
 * Holds shared constants and mutable static flags for the manual feature: response codes, file
 * suffixes, key strings, storage paths under the app's internal files directory, and UI state
 * flags.
 */
package com.obnonex.manual.constant;

import com.obnonex.common.base.BaseApplication;
import com.welreria.mgbase.util.LoginUserUtil;

import java.io.File;

public class Constants {
    public static final String SUCESS_MSG_CODE = "200";
    public static final String MESSAGE_EMPTY_CODE = "506";
    public static final String MESSAGE_NOHOST_CODE = "UnknownHostException";
    public static final String ERROR_MSG = "IllegalStateException";

    public static final String MANUAL_STRING_PDF = ".pdf";
    public static final String MANUAL_STRING_ZIP = ".zip";

    public static final String PDF_PATH = "pdf_path";
    public static final String PDF_TITLE = "pdf_title";

    // 未完成
    public static final int TYPE_NOT_COMPLETED = 0;
    // 已完成
    public static final int TYPE_COMPLETED = 1;

    /**
     * Evaluated once when the class loads, so BaseApplication.getApp() must already return the
     * application when Constants is first used.
     */
    private static final String ROOT_PATH = BaseApplication.getApp().getFilesDir().getAbsolutePath();
    private static final String MANUAL_PATH = "manualdata";
    //zip包解压的路径
    public static final String MANUAL_DATA_PATH = ROOT_PATH + File.separator + MANUAL_PATH + File.separator;
    //zip包下载到本地的路径
    public static final String MANUAL_ZIP_DATA_PATH = ROOT_PATH + File.separator + MANUAL_PATH + File.separator;
    public static final String ZIP_PATH = "zipdata/";
    /**
     * The user id is read once, at class load, so a later change of logged-in user does not change
     * this key.
     */
    public static final String SP_VIN_DATA = "sp_vin" + LoginUserUtil.getUserId();
    //目录页面地址
    public static final String PATH_FILE_NAME = "/view_toc.html";

    public static boolean isEdit = false;
    public static boolean isAllSelect = false;
    public static boolean isShowEdit = false;

    public static boolean isOffLine = false;

    public static boolean isVinErro = false;

    /**
     * Bytes in one mebibyte (1048576), held as a double so that dividing a size by it gives a
     * fractional result.
     */
    public static double PERS = 1024 * 1024;

    public Constants() {
    }
}
