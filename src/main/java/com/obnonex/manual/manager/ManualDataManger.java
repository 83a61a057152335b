/*
 * Static helpers for owner's manual entries. They turn server list beans into ManualEntity rows
 * and reconcile those rows with what ManualDao has stored under a key made of the login user id
 * plus the VIN. Along the way they delete stored rows whose downloaded file is gone from disk.
 * Selection helpers back an edit mode that deletes files and rows. Opening and downloading first
 * request storage permission, then either unzip an HTML manual and show it in DSBridgeActivity, or
 * show a PDF in ManualPdfPreviewActivity. Several methods set the shared flag Constants.isShowEdit
 * when a downloaded manual is found, and loadDownFile reads Constants.isEdit.
 */
package com.obnonex.manual.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.obnonex.bean.remoteresponse.mine.ManualListResponBean;
import com.obnonex.carcontrol.base.db.entity.ManualEntity;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.download.DownloadManager;
import com.obnonex.manual.R;
import com.obnonex.manual.activity.ManualPdfPreviewActivity;
import com.obnonex.manual.activity.OwnersManualActivity;
import com.obnonex.manual.constant.Constants;
import com.obnonex.manual.db.ManualDao;
import com.obnonex.widget.MGDialog;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.activity.DSBridgeActivity;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, and no state is kept here other than the flags in Constants.
 */
public class ManualDataManger {

    /** 车机手册（图片形式）的类型，ManualAdapter 用它区分埋点的手册种类 */
    public static final String URL_TYPE_JPG = "jpg";


    /**
     * Copies each server bean into a new entity with state 0, meaning not downloaded locally.
     * bookId is the ebookId as a string. Returns null for null input and an empty list for an
     * empty input.
     */
    public static List<ManualEntity> getManualData(List<ManualListResponBean.DataBean.ManualDataBean> mItemBeans) {
        if (mItemBeans != null) {
            List<ManualEntity> mEntities = new ArrayList<>();
            for (int i = 0; i < mItemBeans.size(); i++) {
                ManualEntity mEntity = new ManualEntity();
                mEntity.setTitle(mItemBeans.get(i).getEbookName());
                mEntity.setDesc(mItemBeans.get(i).getDescrition());
                mEntity.setFfc(mItemBeans.get(i).getFfc());
                mEntity.setBrand(mItemBeans.get(i).getBrand());
                mEntity.setFileName(mItemBeans.get(i).getFileName());
                mEntity.setOnlinePath(mItemBeans.get(i).getFilePath());
                mEntity.setDownloadUrl(mItemBeans.get(i).getDownloadUrl());
                mEntity.setUpdate(mItemBeans.get(i).isUpdate());
                mEntity.setFileSize(mItemBeans.get(i).getFileSize());
                mEntity.setEbookId(mItemBeans.get(i).getEbookId());
                mEntity.setShowName(mItemBeans.get(i).getModel());
                mEntity.setFfc(mItemBeans.get(i).getFfc());
                mEntity.setVin(mItemBeans.get(i).getVin());
                // The stored-row key is the login user id with the VIN appended and no separator.
                // For example, user "42" and VIN "L123" give "42L123".
                mEntity.setUserId(UserID(mItemBeans.get(i).getVin()));
                mEntity.setBookId(mItemBeans.get(i).getEbookId() + "");
                mEntity.setState(0);
                mEntities.add(mEntity);
            }
            return mEntities;
        } else {
            return null;
        }
    }

    /**
     * Only the first item's VIN is used for the DAO lookup, so the method expects every item to
     * belong to one vehicle. The fresh items are changed in place and returned. If nothing is
     * stored, they come back untouched.
     */
    public static List<ManualEntity> getMergeManualData(List<ManualEntity> mItemBeans) {
        if (mItemBeans != null && mItemBeans.size() > 0) {
            List<ManualEntity> mDBManualData = ManualDao.getManualById(UserID(mItemBeans.get(0).getVin()));
            if (mDBManualData == null || mDBManualData.size() == 0) {
                return mItemBeans;
            } else {
                for (int i = 0; i < mItemBeans.size(); i++) {
                    for (ManualEntity mDbManualEntity :
                            mDBManualData) {
                        // Server items are matched to stored rows by ffc. Here, unlike
                        // getEditManualData, the bookId is not used.
                        if (mDbManualEntity.getFfc().equals(mItemBeans.get(i).getFfc())) {
                            // A stored row counts as downloaded only while its file still exists.
                            // If it has vanished, the row is deleted instead of merged.
                            if (FileUtils.isFileExists(FileUtils.getFileByPath(mDbManualEntity.downloadPath))) {
                                mItemBeans.get(i).setState(1);
                                mItemBeans.get(i).setDownloadPath(mDbManualEntity.downloadPath);
                                mItemBeans.get(i).setFilePath(mDbManualEntity.filePath);
                                mItemBeans.get(i).setId(mDbManualEntity.getId());
                                // For an item flagged as updated, the stored ebookId replaces the
                                // server's. The entity keeps pointing at the version that was
                                // downloaded.
                                if (mItemBeans.get(i).getIsUpdate()) {
                                    mItemBeans.get(i).setEbookId(mDbManualEntity.getEbookId());
                                }
                                // The merged item already carries the stored row's id, so
                                // updateManual writes to that existing row.
                                ManualDao.updateManual(mItemBeans.get(i));
                                Constants.isShowEdit = true;
                            } else {
                                ManualDao.deleteManual(mDbManualEntity);
                            }
                        }
                    }
                }
            }
            return mItemBeans;
        } else {
            return null;
        }
    }

    /**
     * Returns the stored entities, not the passed-in ones, for every stored row whose bookId
     * matches an input item and whose file still exists. Their selection and downloading flags are
     * cleared for edit mode. Stored rows whose file is missing are deleted on the way.
     */
    public static List<ManualEntity> getEditManualData(List<ManualEntity> mItemBeans) {
        if (mItemBeans != null && mItemBeans.size() > 0) {
            List<ManualEntity> mDownLoadBeans = new ArrayList<>();
            List<ManualEntity> mDBManualData = ManualDao.getManualById(UserID(mItemBeans.get(0).getVin()));
            // With no stored rows, the input list itself is returned rather than an empty list.
            if (mDBManualData != null && mDBManualData.size() == 0) {
                return mItemBeans;
            }
            for (int i = 0; i < mItemBeans.size(); i++) {
                for (ManualEntity mEntity :
                        mDBManualData) {
                    // A stored row that matches several input items is added once per match.
                    if (mEntity.getBookId().equals(mItemBeans.get(i).getBookId())) {
                        if (FileUtils.isFileExists(FileUtils.getFileByPath(mEntity.downloadPath))) {
                            mEntity.setSelected(false);
                            mEntity.setIsDownloading(false);
                            mDownLoadBeans.add(mEntity);
                        } else {
                            ManualDao.deleteManual(mEntity);
                        }
                    }
                }
            }
            return mDownLoadBeans;
        } else {
            return null;
        }
    }

    /**
     * Lists the stored rows for this user and VIN whose downloaded file exists, deleting the rest
     * from the database as a side effect. Returns null only when the DAO returns null.
     */
    public static List<ManualEntity> getDBManualData(String vin) {
        List<ManualEntity> mDBManualData = ManualDao.getManualById(UserID(vin));
        List<ManualEntity> mManualData = new ArrayList<>();
        if (mDBManualData != null) {
            for (ManualEntity mManualEntity :
                    mDBManualData) {
                if (FileUtils.isFileExists(FileUtils.getFileByPath(mManualEntity.downloadPath))) {
                    mManualData.add(mManualEntity);
                } else {
                    ManualDao.deleteManual(mManualEntity);
                }
            }
            return mManualData;
        } else {
            return null;
        }
    }

    /**
     * Gives the locally downloaded manuals for one VIN without contacting the server, with
     * selection cleared. The result is never null: an empty VIN or no stored rows gives an empty
     * list.
     */
    public static List<ManualEntity> getNetErrorManualData(String vin) {
        List<ManualEntity> manualEntities = new ArrayList<>();
        // This call runs before the VIN check, so stale rows are pruned even when the VIN turns
        // out to be empty.
        List<ManualEntity> mLocalManualData = getDBManualData(vin);
        if (!TextUtils.isEmpty(vin) && mLocalManualData != null) {
            for (ManualEntity entity :
                    mLocalManualData) {
                if (vin.equals(entity.vin)) {
                    entity.setSelected(false);
                    Constants.isShowEdit = true;
                    manualEntities.add(entity);
                }
            }
        }
        return manualEntities;
    }


    /**
     * Marks offline items as downloaded (state 1) when a stored row with an existing file has the
     * same ffc. Every other item is marked 0. The list is changed in place.
     */
    public static List<ManualEntity> getMergeOffLineData(List<ManualEntity> mOffLineData) {
        if (mOffLineData != null && mOffLineData.size() > 0) {
            List<ManualEntity> mDBManualData = getDBManualData(mOffLineData.get(0).getVin());
            // Resetting every state first keeps a stale state 1 from surviving for a manual whose
            // file was removed.
            for (int j = 0; j < mOffLineData.size(); j++) {
                mOffLineData.get(j).setState(0);
            }
            for (int i = 0; i < mOffLineData.size(); i++) {
                for (ManualEntity mManualEntity : mDBManualData) {
                    if (mManualEntity.getFfc().equals(mOffLineData.get(i).getFfc())) {
                        mOffLineData.get(i).setState(1);
                        Constants.isShowEdit = true;
                    }
                }
            }
            return mOffLineData;
        } else {
            return null;
        }
    }

    /**
     * Removes the downloaded archive or PDF and the unzipped folder for each entity, then deletes
     * all their rows in one DAO call.
     */
    public static void deleteManualData(List<ManualEntity> mEditData) {
        if (mEditData != null) {
            for (ManualEntity mManualEntity :
                    mEditData) {
                FileUtils.delete(mManualEntity.downloadPath);
                if (!TextUtils.isEmpty(mManualEntity.filePath)) {
                    // Deletes the directory holding the HTML index. For example,
                    // ".../zipdata/Book/view_toc.html" becomes ".../zipdata/Book/".
                    FileUtils.delete(mManualEntity.filePath.substring(0, mManualEntity.filePath.lastIndexOf("/") + 1));
                }
            }
            ManualDao.deleteManualList(mEditData);
        }
    }

    /**
     * Sets the flag on every entity in place and returns the same list instance. Null stays null.
     */
    public static List<ManualEntity> getSelectedManualData(List<ManualEntity> mDatabaseData, Boolean isSelected) {
        if (mDatabaseData != null) {
            for (int i = 0; i < mDatabaseData.size(); i++) {
                mDatabaseData.get(i).setSelected(isSelected);
            }
            return mDatabaseData;
        } else {
            return null;
        }
    }

    /**
     * Returns true for a null or empty list, since no entry is unselected.
     */
    public static boolean isAllSelected(List<ManualEntity> mDatabaseData) {
        if (mDatabaseData != null) {
            for (int i = 0; i < mDatabaseData.size(); i++) {
                if (!mDatabaseData.get(i).isSelected) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects the selected entries into a new list, keeping their order. Returns null for null
     * input.
     */
    public static List<ManualEntity> isSelectedList(List<ManualEntity> mDatabaseData) {
        if (mDatabaseData != null) {
            List<ManualEntity> selectedList = new ArrayList<>();
            for (int i = 0; i < mDatabaseData.size(); i++) {
                if (mDatabaseData.get(i).isSelected) {
                    selectedList.add(mDatabaseData.get(i));
                }
            }
            return selectedList;
        } else {
            return null;
        }
    }

    /**
     * An entry matches when both bookId and vin are equal. Returns the first matching index, or -1
     * if none matches or the list is null.
     */
    public static int getManualIndex(List<ManualEntity> mDatabaseData, ManualEntity mEntity) {
        if (mDatabaseData != null) {
            for (int i = 0; i < mDatabaseData.size(); i++) {
                if (mDatabaseData.get(i).getBookId().equals(mEntity.getBookId()) && mDatabaseData.get(i).getVin().equals(mEntity.getVin())) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * 打开HTML页面
     */
    public static void borwseHtmlPath(String localPath) {
        if (localPath != null && localPath.startsWith("http")) {
            if (!NetworkUtils.isConnected()) {
                MGToast.showShortToast(UIUtils.getContext(), R.string.manual_network_unavailability);
                return;
            }
        }
        Intent intent = new Intent(UIUtils.getContext(), DSBridgeActivity.class);
        intent.putExtra("key_ds_url", localPath);
        intent.putExtra("key_ds_navigation_bar", true);
        // The activity is started from the application context rather than an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UIUtils.getContext().startActivity(intent);
    }

    @SuppressLint("CheckResult")
    public static void loadDownFile(Context context, final ManualEntity manualEntity) {
        RxPermissionUtils.applyPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            if (manualEntity.getIsUpdate()) {
                                // The HTML index is preferred. The PDF path is used only when
                                // there is no unzipped index path.
                                if (!TextUtils.isEmpty(manualEntity.getFilePath())) {
                                    borwseHtmlPath("file://" + manualEntity.getFilePath());
                                    return;
                                }
                                if (!TextUtils.isEmpty(manualEntity.getDownloadPath())) {
                                    Intent intent = new Intent(UIUtils.getContext(), ManualPdfPreviewActivity.class);
                                    intent.putExtra("pdf_path", manualEntity.getDownloadPath());
                                    intent.putExtra("pdf_title", manualEntity.getTitle());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    UIUtils.getContext().startActivity(intent);
                                }
                            } else {
                                if (manualEntity.downloadUrl.endsWith(".zip")) {
                                    // Unzipping is skipped when the recorded index file already
                                    // exists, so repeated opens reuse the extracted folder.
                                    if (!FileUtils.isFileExists(FileUtils.getFileByPath(manualEntity.getFilePath()))) {
                                        try {
                                            // Each vehicle gets its own folder:
                                            // MANUAL_ZIP_DATA_PATH + VIN + "/zipdata/".
                                            String unZipPath = Constants.MANUAL_ZIP_DATA_PATH + manualEntity.getVin() + File.separator + "zipdata/";
                                            // 解压文件
                                            List<File> list1 = ZipUtils.unzipFile(manualEntity.getDownloadPath(), unZipPath);
                                            String str = list1.get(0).getAbsolutePath();
                                            // The folder name is taken from the first extracted
                                            // file; 8 is the length of "zipdata/". For example,
                                            // ".../zipdata/Book/view_toc.html" gives name
                                            // "Book/view_toc.html", idx 4, filePath "Book", and
                                            // the index ".../zipdata/Book/view_toc.html". A
                                            // top-level entry "a.html" has idx -1, so the whole
                                            // name becomes the folder.
                                            String name = str.substring(str.indexOf("zipdata/") + 8);
                                            int idx = name.indexOf("/");
                                            String filePath;
                                            if (idx <= 0) {
                                                filePath = name;
                                            } else {
                                                filePath = name.substring(0, idx);
                                            }
                                            // 更新解压文件路径
                                            String mIndexPath = unZipPath + filePath + "/view_toc.html";
                                            manualEntity.setFilePath(mIndexPath);
                                            ManualDao.updateManual(manualEntity);
                                        } catch (Exception e) {
                                            // When unzipping fails, the stored index path is
                                            // cleared, so the check below does not open a viewer.
                                            manualEntity.setFilePath("");
                                            ManualDao.updateManual(manualEntity);
                                            e.printStackTrace();
                                        }
                                    }
                                    // The viewer opens only while OwnersManualActivity is on top
                                    // and edit mode is off. It is not started over another screen
                                    // or while the user is selecting manuals.
                                    if (!Constants.isEdit && isActivityTop(OwnersManualActivity.class)) {
                                        if (!TextUtils.isEmpty(manualEntity.getFilePath())) {
                                            borwseHtmlPath("file://" + manualEntity.getFilePath());
                                        }
                                    }
                                } else {
                                    // Non-zip downloads are treated as PDFs. The entity is saved
                                    // whether or not the viewer is shown.
                                    ManualDao.updateManual(manualEntity);
                                    if (!Constants.isEdit && isActivityTop(OwnersManualActivity.class)) {
                                        if (FileUtils.isFileExists(FileUtils.getFileByPath(manualEntity.getDownloadPath()))) {
                                            Intent intent = new Intent(UIUtils.getContext(), ManualPdfPreviewActivity.class);
                                            intent.putExtra("pdf_path", manualEntity.getDownloadPath());
                                            intent.putExtra("pdf_title", manualEntity.getTitle());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            UIUtils.getContext().startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MGToast.showShortToast(context, R.string.manual_open_permissions);
                    }
                });

    }

    @SuppressLint("CheckResult")
    public static boolean downLoadFile(Context context, ManualEntity manualEntity) {
        RxPermissionUtils.applyPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new RxUtils.SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            if (NetworkUtils.is4G()) {
                                // The dialog text names the action (update or download) and the
                                // size, using sizeFormatNum2String.
                                MGDialog.showConfirmDialog(context, UIUtils.getResources().getString(R.string.manual_download_tips),
                                        UIUtils.getResources().getString(R.string.manual_wifi_remind, manualEntity.isUpdate ? UIUtils.getResources().getString(R.string.manual_update) : UIUtils.getResources().getString(R.string.manual_download), sizeFormatNum2String(manualEntity.fileSize) + ""),
                                        context.getResources().getString(R.string.manual_cancel),
                                        context.getResources().getString(R.string.manual_goon),
                                        (v, dialog) -> {
                                            dialog.dismiss();
                                            // The target path comes from DownloadPath, so the same
                                            // entity always downloads to the same file.
                                            DownloadManager.getImpl().startDownload(manualEntity.downloadUrl, DownloadPath(manualEntity), manualEntity);
                                        });
                            } else {
                                if (NetworkUtils.isConnected()) {
                                    DownloadManager.getImpl().startDownload(manualEntity.downloadUrl, DownloadPath(manualEntity), manualEntity);
                                } else {
                                    MGToast.showShortToast(context, R.string.manual_network_unavailability);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MGToast.showShortToast(context, R.string.manual_open_permissions);
                    }
                });
        return true;
    }


    /**
     * 判断当前activity 是否在栈顶部显示
     *
     * @param cmdName 目标activity
     * @return 是否在栈顶显示
     */
    static boolean isActivityTop(Class cmdName) {
        ActivityManager manager = (ActivityManager) UIUtils.getContext().getSystemService(Activity.ACTIVITY_SERVICE);
        // Compares the fully qualified class name of the top activity in the most recent task with
        // the given class's name.
        String cmpNameTemp = manager.getRunningTasks(1).get(0).topActivity.getClassName();//获取运行的栈顶的实例activity
        return cmpNameTemp.equals(cmdName.getName());
    }

    /**
     * 获取Json形式的BookIds：{"ebooks": "[{"ebookId": "1"}, {"ebookId": "3"}]"}
     */
    public static String getBookIdsJson(String vin) {
        // Only manuals downloaded for this VIN are listed, and missing files are pruned first by
        // getNetErrorManualData.
        List<ManualEntity> manualEntityList = getNetErrorManualData(vin);
        if (manualEntityList != null && manualEntityList.size() > 0) {
            Map<String, Object> paramsMap = new HashMap<>();
            List<Map<String, String>> list = new ArrayList<>();
            for (ManualEntity manualEntity : manualEntityList) {
                Map<String, String> mapItem = new HashMap<>();
                mapItem.put("ebookId", manualEntity.getEbookId() + "");
                list.add(mapItem);
            }
            // The list is serialized to a JSON string before being put into the map, so "ebooks"
            // holds a string, not an array, as in the example above. An empty string is returned
            // when nothing is downloaded.
            paramsMap.put("ebooks", GsonUtils.toJson(list));
            return GsonUtils.toJson(paramsMap);
        } else {
            return "";
        }
    }

    protected static String UserID(String vin) {
        return (LoginUserUtil.getUserId() + vin);
    }

    protected static String DownloadPath(ManualEntity manualEntity) {
        // The parts are joined with no separators. For example, VIN "L123", ffc "F9" and file name
        // "m.pdf" give MANUAL_DATA_PATH + "L123F9m.pdf".
        return Constants.MANUAL_DATA_PATH + manualEntity.getVin() + manualEntity.getFfc() + manualEntity.fileName;
    }

    public static String sizeFormatNum2String(long size) {
        // The byte count is divided by Constants.PERS and printed with one decimal. String.format
        // without a Locale uses the device's default locale for the decimal mark.
        double result = size / Constants.PERS;
        return String.format("%.1f", result) + " MB";
    }

    /**
     * Percent-encodes only the second-to-last path segment. For example, ".../docs/My
     * Book/index.html" becomes ".../docs/My%20Book/index.html". A URL with two or fewer segments
     * is returned unchanged.
     */
    public static String getEncodeOnlineUrl(String onlinePath) {
        String[] str = onlinePath.split("/");
        if (str.length > 2) {
            String path = str[str.length - 2];
            String encodePath = Uri.encode(path);
            // String.replace changes every occurrence of that segment's text anywhere in the URL,
            // not only the segment itself.
            onlinePath = onlinePath.replace(path, encodePath);
        }
        return onlinePath;
    }
}
