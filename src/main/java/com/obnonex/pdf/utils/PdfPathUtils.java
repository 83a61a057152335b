/*
 * Maps an item id to a PDF file named by the MD5 hex string of the id, placed in an mgPdf folder
 * inside the top activity's cache directory. Both methods create that folder when it is absent.
 */
package com.obnonex.pdf.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;

public class PdfPathUtils {

    /**
     * Computed once, when the class is first loaded, so a top activity must exist at that moment.
     */
    public static String localPdfPath = ActivityUtils.getTopActivity().getCacheDir().getAbsolutePath() + "/mgPdf";

    public static boolean LocalPdfFileExists(String itemId) {
        File path = new File(localPdfPath);
        if(!path.exists()){
            path.mkdirs();
            return false;
        }

        String md5 = EncryptUtils.encryptMD5ToString(itemId);

        File file = new File(localPdfPath, md5 + ".pdf");

        if (!file.exists()) {
            return false;
        }

        return true;
    }

    public static File getSavePdfUrlPath(String itemId) {
        File path = new File(localPdfPath);

        if (!path.exists()) {
            path.mkdirs();
        }

        String md5 = EncryptUtils.encryptMD5ToString(itemId);

        File pdfPath = new File(localPdfPath, md5 + ".pdf");

        return pdfPath;
    }

}
