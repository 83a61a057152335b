/*
 * Loads the parking-memory files for the logged-in vehicle, reuses copies already saved on the
 * device, downloads the rest and hands the view a map from file type to local path so it can build
 * the 3D image. findByVin clears that shared map and checks the response. getNeedDownloadFiles
 * then fills the map with reused paths and narrows the list, and startDownloadFiles adds
 * downloaded paths and counts completions. getVehicleStatus is a separate path: it runs a chain of
 * status checks and either shows the not-turned-off dialog or opens AutoTakePhotoActivity.
 */
package com.obnonex.carcontrol.home.activity.parkingmemory;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.carcontrol.parkingmemory.FindVehiclePositionResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.dialog.VehicleNotTurnOffDialog;
import com.welreria.mgbase.util.LoginUserUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * view, apiManager, disposables and getString are not declared here and come from the contract
 * presenter this class extends.
 */
public class ParkingMemoryPresenter extends ParkingMemoryContract.Presenter {

    private static final String TAG = "ParkingMemoryPresenter";
    /**
     * findByVin rejects any response whose file list does not hold exactly this many entries.
     */
    private static final int FILE_COUNT = 8;

    /**
     * Read once at construction. Every request and the preference key built in
     * getNeedDownloadFiles use this value.
     */
    private String currentVin;
    /**
     * Changed only in main-thread callbacks of startDownloadFiles and reset when a download run
     * subscribes; compared against the number of files requested in that run.
     */
    private int downloadedCount;
    /**
     * Keyed by file type and holding both reused and freshly downloaded paths, it is passed whole
     * to build3DImage.
     */
    Map<Integer, String> fileLocalSavePathMap = new HashMap<>();

    @Inject
    ParkingMemoryPresenter(ParkingMemoryContract.View view) {
        super(view);
        currentVin = LoginUserUtil.getVin();
    }

    @Override
    void findByVin() {
        // Loading is shown on subscribe and hidden on each terminal branch by hand. On the
        // download path it stays visible until startDownloadFiles finishes or fails.
        apiManager.findByVin(currentVin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    view.showLoading(getString(R.string.carcontrol_text_parking_memory_loading));
                    // Cleared before each request so paths from a previous load cannot mix with
                    // the new file set.
                    fileLocalSavePathMap.clear();
                })
                .subscribe(new ResponseObserver<List<FindVehiclePositionResponseBean>>(view, disposables) {
                    @Override
                    public void onSuc(List<FindVehiclePositionResponseBean> responseBeans) {
                        // Only the first bean in the list is used. Any missing level ends the load
                        // with the failed prompt.
                        if (responseBeans == null || responseBeans.isEmpty() || responseBeans.get(0) == null || responseBeans.get(0).getFileList() == null) {
                            view.hideLoading();
                            showBadNetworkPrompt();
                            return;
                        }

                        List<FindVehiclePositionResponseBean.SubFile> fileList = responseBeans.get(0).getFileList();
                        // A list with, for example, 7 or 9 entries is treated as a failed load,
                        // the same as an empty one.
                        if (fileList == null || fileList.isEmpty() || fileList.size() != FILE_COUNT) {
                            view.hideLoading();
                            showBadNetworkPrompt();
                            return;
                        }

                        //  检查筛选需要下载的文件，如果有已经下载到本地，且文件存在，则不重复下载
                        List<FindVehiclePositionResponseBean.SubFile> needDownloadFiles = getNeedDownloadFiles(fileList);
                        // Reached when getNeedDownloadFiles found every file locally, so the map
                        // is already complete and no download starts.
                        if (needDownloadFiles.isEmpty()) {
                            //  本地已存在现在需要的文件
                            ((ParkingMemoryContract.View) view).build3DImage(fileLocalSavePathMap);
                            view.hideLoading();
                            return;
                        }

                        //  文件下载
                        startDownloadFiles(needDownloadFiles);

                    }

                    @Override
                    public void onErr(String errCode, String msg) {
                        view.hideLoading();
                        showBadNetworkPrompt();
                    }
                });
    }

    /**
     * Each prompt passes false with its own icon and text to setTipViews. This one covers failed
     * loads and downloads that fail while offline.
     */
    final void showBadNetworkPrompt() {
        view.setTipViews(false, R.drawable.carcontrol_ic_parking_memory_get_failed, R.string.carcontrol_text_parking_memory_get_failed);
    }

    /**
     * Used when a download fails while the device still reports a network connection.
     */
    final void showCommonPrompt() {
        view.setTipViews(false, R.drawable.carcontrol_ic_parking_memory_signal_bad, R.string.carcontrol_text_parking_memory_signal_bad);
    }

    final void showCommonPlacePrompt() {
        view.setTipViews(false, R.drawable.carcontrol_ic_parking_memory_common_address, R.string.carcontrol_text_parking_memory_common_address);
    }

    @Override
    void getVehicleStatus() {
        // Loading is hidden in doFinally, so neither branch below hides it. The checks run in
        // order, and the first that fails shows the dialog and returns.
        apiManager.getVehicleStatusDetail(currentVin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading(getString(R.string.carcontrol_text_parking_memory_loading)))
                .doFinally(() -> view.hideLoading())
                .subscribe(new ResponseObserver<List<GetVehicleStatusResponseBean>>(view, disposables) {
                    @Override
                    public void onSuc(List<GetVehicleStatusResponseBean> getVehicleStatusResponseBeanList) {
                        // An empty list or a null first item skips every check and goes straight
                        // to the photo activity.
                        if (!getVehicleStatusResponseBeanList.isEmpty() && getVehicleStatusResponseBeanList.get(0) != null) {
                            GetVehicleStatusResponseBean resultBean = getVehicleStatusResponseBeanList.get(0);
                            //  整车信息
                            VehicleStatusResponseBean.Body vehicleStatusBody = resultBean.getVehicleStatusResponse().getBody();
                            if (vehicleStatusBody.getFrntDrvrSeatOccupancySts() == 1) {
                                //  驾驶员位置有人
                                showVehicleNotTurnOffDialog();
                                return;
                            }

                            //  通信状态
                            VehicleMessageStatusResponseBean vehicleMessageStatusBody = resultBean.getVehicleMessageStatusResponse();
                            // A remote engineer status of 1 or 3, or a TboxACC value of 0, each
                            // stop the flow.
                            if (vehicleMessageStatusBody.getRemoteEngineerStatus() == 3
                                    || vehicleMessageStatusBody.getTboxACC() == 0
                                    || vehicleMessageStatusBody.getRemoteEngineerStatus() == 1) {
                                //  点火 且 远程启动
                                showVehicleNotTurnOffDialog();
                                return;
                            }


                            //  车门车窗
                            VehicleDoorStbResponseBean vehicleDoorStbBody = resultBean.getVehicleDoorStbResponse();
                            // All eight lever statuses must equal 1. Any other value in any one of
                            // them shows the dialog.
                            if (vehicleDoorStbBody.getDriverLvrStatus() != 1
                                    || vehicleDoorStbBody.getPassengerLvrStatus() != 1
                                    || vehicleDoorStbBody.getRearLeftLvrStatus() != 1
                                    || vehicleDoorStbBody.getRearRightLvrStatus() != 1
                                    || vehicleDoorStbBody.getEngineLvrStatus() != 1
                                    || vehicleDoorStbBody.getTailgateLvrStatus() != 1
                                    || vehicleDoorStbBody.getLeftRear231LvrStatus() != 1
                                    || vehicleDoorStbBody.getRightRear231LvrStatus() != 1) {
                                //  门窗未处于打开关闭状态
                                showVehicleNotTurnOffDialog();
                                return;
                            }

                            //  车况
                            VehicleAbstractResponseBean vehicleAbstractBody = resultBean.getVehicleAbstractResponse();
                            // Battery charging, fuel-used, energy-saving and power-mode values
                            // must all be 0. The charging-gun value must be 0, 2 or 64, so a gun
                            // value of 1 stops the flow.
                            if (vehicleAbstractBody.getVehdPwrStatBatteryCharging() != 0
                                    || (vehicleAbstractBody.getChargingGunconnectionSt() != 0
                                    && vehicleAbstractBody.getChargingGunconnectionSt() != 2
                                    && vehicleAbstractBody.getChargingGunconnectionSt() != 64)
                                    || vehicleAbstractBody.getFlReturnFuelUsed() != 0
                                    || vehicleAbstractBody.getEgySavingMdlSts() != 0
                                    || vehicleAbstractBody.getVehdPwrMode() != 0) {
                                //  充电状态
                                showVehicleNotTurnOffDialog();
                                return;
                            }

                        }

                        // Reached only when no check returned above.
                        Intent takePhotoTransform = new Intent(view.getActivity(), AutoTakePhotoActivity.class);
                        view.startActivity(takePhotoTransform);

                    }

                    @Override
                    public void onErr(String errCode, String msg) {
                        // No hideLoading call is needed here because doFinally already runs it.
                        showBadNetworkPrompt();
                    }
                });
    }

    /**
     * Confirming the dialog finishes the whole activity. After showing it, the dialog is also
     * passed to VdsAgent.showDialog.
     */
    final void showVehicleNotTurnOffDialog() {
        VehicleNotTurnOffDialog dialog = new VehicleNotTurnOffDialog(view.getActivity(), () -> {
            view.finish();
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * The preference value under VIN + "parkingMemorySpKey" is a JSON map from file URL to local
     * path. Files whose URL maps to a path that still exists are recorded in fileLocalSavePathMap
     * and dropped from the list. For example, 8 files with 3 valid local copies return 5, with 3
     * map entries.
     */
    final List<FindVehiclePositionResponseBean.SubFile> getNeedDownloadFiles(List<FindVehiclePositionResponseBean.SubFile> fileList) {
        String spKey = currentVin.concat("parkingMemorySpKey");
        String needDownloadMapJson = apiManager.dataManager.getSafeSharePreferenceHelper().getString(spKey, null);
        if (needDownloadMapJson != null) {
            Map<String, String> localFileMap = GsonUtils.json2Map(needDownloadMapJson);
            List<FindVehiclePositionResponseBean.SubFile> localFileList = new ArrayList<>();
            for (FindVehiclePositionResponseBean.SubFile subFile : fileList) {
                // URLs never saved locally stay in the list and get downloaded.
                if (!localFileMap.containsKey(subFile.getFileUrl())) {
                    continue;
                }

                String localPath = localFileMap.get(subFile.getFileUrl());
                if (localPath != null) {
                    File file = new File(localPath);
                    // A stored path whose file was deleted counts as missing, so that file is
                    // downloaded again.
                    if (file.exists()) {
                        localFileList.add(subFile);
                        fileLocalSavePathMap.put(subFile.getFileType(), localPath);
                    }
                }

            }

            // Removes the same objects collected above, so the caller's list shrinks in place and
            // is also the return value. Without stored JSON the list comes back unchanged.
            fileList.removeAll(localFileList);
        }

        return fileList;
    }

    /**
     * flatMap merges the download results, so they can finish in any order. Completion is decided
     * by the counter, not by which file arrives last.
     */
    final void startDownloadFiles(List<FindVehiclePositionResponseBean.SubFile> files) {
        disposables.add(Observable.fromIterable(files)
                .flatMap(file -> {
                    //  文件存储路径
                    String saveFilePath = view.getSaveFilePath(file.getFileType(), file.getFileUrl());
                    File saveFile = new File(saveFilePath);
                    // Any old file at the target path is deleted before the download writes there.
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }

                    return apiManager.downloadParkingMemoryFiles(file, file.getFileUrl(), saveFilePath);
                })
                .doOnSubscribe(disposable -> {
                    Log.d(TAG, "Start download files, file size: " + files.size());
                    // Reset on subscribe so counts from an earlier run do not reach the total
                    // early.
                    downloadedCount = 0;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subFile -> {
                    downloadedCount++;
                    // Recomputes the same path used in flatMap, since both calls pass the file's
                    // type and URL.
                    String savePath = view.getSaveFilePath(subFile.getFileType(), subFile.getFileUrl());
                    fileLocalSavePathMap.put(subFile.getFileType(), savePath);

                    Log.d(TAG, "Download result: " + downloadedCount);

                    // With 5 files needed, the fifth emission triggers build3DImage with the 3
                    // reused plus 5 downloaded paths.
                    if (downloadedCount == files.size()) {
                        view.hideLoading();
                        ((ParkingMemoryContract.View) view).build3DImage(fileLocalSavePathMap);
                    }

                }, error -> {
                    // An error from any download ends the merged stream, so build3DImage is not
                    // called for this run.
                    Log.e(TAG, "Download file error, " + error.toString());
                    view.hideLoading();
                    if (!NetworkUtils.isConnected()) {
                        showBadNetworkPrompt();
                    } else {
                        showCommonPrompt();
                    }
                }));
    }

}
