package com.obnonex.manual.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.obnonex.bean.remoteresponse.mine.ManualListResponBean;
import com.obnonex.bean.remoteresponse.mine.ManualVinListResponBean;
import com.obnonex.carcontrol.base.db.entity.ManualEntity;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.tracker.FragmentTrackConstant;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.GioPageTrack;
import com.obnonex.download.DownloadEvent;
import com.obnonex.download.DownloadManager;
import com.obnonex.manual.R;
import com.obnonex.manual.R2;
import com.obnonex.manual.adapter.ManualAdapter;
import com.obnonex.manual.api.ManualDataManager;
import com.obnonex.manual.constant.Constants;
import com.obnonex.manual.db.ManualDao;
import com.obnonex.manual.di.component.DaggerManualComponent;
import com.obnonex.manual.di.module.ManualModule;
import com.obnonex.manual.manager.ManualDataManger;
import com.obnonex.manual.mvp.contract.ManualActivityContract;
import com.obnonex.manual.widget.VinPopupWindow;
import com.obnonex.widget.MGDialog;
import com.welreria.mgbase.util.RouterManager;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Owner's manual screen: lists the manuals for the selected vehicle, lets the user pick another
 * vehicle from a popup, and has an edit mode for selecting and deleting downloaded manuals. Edit,
 * select-all, offline and error state live in static Constants flags, so this class resets and
 * reads them rather than holding its own copies.
 */
@Route(path = "/mgOwnersManual/ownersManualPage")
public class OwnersManualActivity extends ToolbarNewActivity implements ManualActivityContract.View, View.OnClickListener {

    @Inject
    ManualActivityContract.Presenter mPresenter;

    @BindView(R2.id.rl_owners_manual)
    RelativeLayout rlOwnersManual;
    @BindView(R2.id.rl_root_manual)
    RelativeLayout rlRootManual;
    @BindView(R2.id.rl_band_car)
    RelativeLayout rlBandCar;
    @BindView(R2.id.iv_unband_car)
    ImageView ivUnbandCar;
    @BindView(R2.id.tv_unband_car)
    TextView tvUnbandCar;
    @BindView(R2.id.tv_manual_band_car)
    TextView tvManualBandCar;
    @BindView(R2.id.rv_manual)
    RecyclerView rvManual;

    @BindView(R2.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R2.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    private VinPopupWindow popupWindow;
    private ManualAdapter manualAdapter;
    private List<ManualVinListResponBean.DataBean.VinDataBean> mVinDatas = null;
    private List<ManualListResponBean.DataBean.ManualDataBean> mManualDatas = null;
    private List<ManualEntity> mDBData;
    private List<ManualEntity> mMergeData;
    private int mSelectedNumer = 0;
    private String mSelectedVin = "";
    private List<ManualEntity> netErrorManualData;
    private ManualVinListResponBean.DataBean.VinDataBean selectedVinBean = null;

    @Override
    protected void injectComponent() {
        DaggerManualComponent.builder()
                .activityComponent(getActivityComponent())
                .manualModule(new ManualModule(new ManualDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.manual_main_activity;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.rv_owners_manual;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        setToolBarTitle(getResources().getString(R.string.manual_bar_title), true);
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mToolBarRight.setTextColor(Color.parseColor("#0C1424"));
        rlRootManual.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpData() {
        // The Constants flags are static and keep their values after the previous screen closes,
        // so they are cleared before the first load.
        Constants.isEdit = false;
        Constants.isShowEdit = false;
        Constants.isVinErro = false;
        showProgress();
        mPresenter.getVinList();
        GIOTrackUtils.onPage(this, new GioPageTrack() {
            @Override
            public void setPageId(FragmentTrackConstant fragmentTrackConstant) {
                fragmentTrackConstant.setPageId("ownermanualVC");
            }
        });
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mToolBarTitle2.setOnClickListener(this);
        mToolBarRight.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvManualBandCar.setOnClickListener(this);
    }

    /**
     * 加载vin数据
     *
     * @param vinList
     */
    @Override
    public void loadVinList(List<ManualVinListResponBean.DataBean.VinDataBean> vinList) {
        showContent();
        mVinDatas = vinList;
        if (mVinDatas == null || mVinDatas.size() == 0) {
            hideProgress();
            rlBandCar.setVisibility(View.VISIBLE);
        } else {
            rlBandCar.setVisibility(View.GONE);
            // The first vehicle is loaded by default.
            selectedVinBean = mVinDatas.get(0);
            mPresenter.getEbookList(selectedVinBean);
        }
        // This runs after mVinDatas is set, because getToolBarTitle reads it to pick the title.
        setToolBarTitle(getToolBarTitle(mVinDatas), true);
    }

    /**
     * 获取manual列表数据
     *
     * @param manualList
     */
    @Override
    public void loadManualList(List<ManualListResponBean.DataBean.ManualDataBean> manualList) {
        hideProgress();
        showContent();
        if (manualList != null && manualList.size() > 0) {
            rvManual.setVisibility(View.VISIBLE);
            mManualDatas = manualList;
            initRecyclerView();
            mMergeData = ManualDataManger.getMergeManualData(ManualDataManger.getManualData(mManualDatas));
            manualAdapter.setList(mMergeData);
            // The edit action is offered only when isShowEdit is set.
            mToolBarRight.setText(Constants.isShowEdit ? getResources().getString(R.string.manual_edit) : "");
            Constants.isOffLine = false;
        } else {
            rvManual.setVisibility(View.GONE);
            showEmptyDefault();
        }
    }

    @Override
    public void loadVinError(String erroCode) {
        hideProgress();
        showContent();
        // Clearing isVinErro makes the retry button request the vehicle list again.
        Constants.isVinErro = false;
        if ("200".equals(erroCode) || "IllegalStateException".equals(erroCode)) {
            rlBandCar.setVisibility(View.VISIBLE);
        } else if ("UnknownHostException".equals(erroCode)) {
            rlBandCar.setVisibility(View.GONE);
            showRetry(getResources().getString(R.string.manual_neterror_hint), R.drawable.manual_ic_network_interruption);
        } else {
            rlBandCar.setVisibility(View.GONE);
            showRetry(getResources().getString(R.string.manual_error_hint), R.drawable.manual_ic_network_anomaly);
        }
    }


    @Override
    public void loadManualError(String offlineData, String erroCode) {
        hideProgress();
        showContent();
        // Falls back to cached manuals. A non-empty result is shown and isOffLine is set, so edit
        // mode reads offline data instead of mManualDatas.
        netErrorManualData = ManualDataManger.getNetErrorManualData(offlineData);
        if (netErrorManualData.size() > 0) {
            rvManual.setVisibility(View.VISIBLE);
            initRecyclerView();
            manualAdapter.setList(netErrorManualData);
            mToolBarRight.setText(Constants.isShowEdit ? getResources().getString(R.string.manual_edit) : "");
            Constants.isOffLine = true;
        } else {
            if ("506".equals(erroCode)) {
                // Setting isVinErro makes the retry button fetch the manual list for
                // selectedVinBean instead of the vehicle list.
                Constants.isVinErro = true;
                rvManual.setVisibility(View.GONE);
                showEmptyDefault();
            } else if ("UnknownHostException".equals(erroCode)) {
                Constants.isVinErro = true;
                showRetry(getResources().getString(R.string.manual_neterror_hint), R.drawable.manual_ic_network_interruption);
            } else {
                Constants.isVinErro = true;
                showRetry(getResources().getString(R.string.manual_error_hint), R.drawable.manual_ic_network_anomaly);
            }
        }
    }

    /**
     * 弹出Vin窗口
     */
    private void showPopupWindow() {
        popupWindow = new VinPopupWindow.Builder(this).setData(mVinDatas).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one vehicle, the one clicked, stays flagged as selected.
                for (int i = 0; i < mVinDatas.size(); i++) {
                    mVinDatas.get(i).setSelected(i == position);
                }
                mSelectedVin = mVinDatas.get(position).getShowName();
                mToolBarTitle2.setText(mSelectedVin);
                // The edit label stays blank for the new vehicle until isShowEdit is set again.
                Constants.isShowEdit = false;
                showProgress();
                selectedVinBean = mVinDatas.get(position);
                mPresenter.getEbookList(selectedVinBean);
                popupWindow.dismiss();
            }
        }).create();
        // Measuring with a zero spec gives the popup its natural width before it is shown. The
        // offset centres it under the toolbar: toolbar 1080 and popup 400 give 540 - 200 = 340.
        popupWindow.getContentView().measure(0, 0);
        int width = popupWindow.getContentView().getMeasuredWidth();
        int mTitleWidth = mToolbar.getWidth() / 2 - width / 2;
        popupWindow.showPopupWindow(mToolbar, mTitleWidth);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A null title keeps the vehicle name and only turns the arrow back down.
                setToolBarTitle(null, true);
            }
        });
    }

    private void initRecyclerView() {
        rvManual.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A fresh adapter is created on every load, replacing the previous one and its rows.
        manualAdapter = new ManualAdapter(this);
        rvManual.setAdapter(manualAdapter);
        ((DefaultItemAnimator) rvManual.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_right) {
            setEditStatus();
        } else if (view.getId() == R.id.toolbar_title_2) {
            if (!Constants.isEdit) {
                if (mVinDatas != null && mVinDatas.size() > 1) {
                    // The arrow points up while the popup is open.
                    setToolBarTitle(null, false);
                    showPopupWindow();
                }
            }
        } else if (view.getId() == R.id.tv_delete) {
            GIOTrackUtils.onEvent("ownermanualpitclick", new GioPageTrack() {
                @Override
                public void setPageId(FragmentTrackConstant fragmentTrackConstant) {
                    fragmentTrackConstant.setTrackNo("");
                    fragmentTrackConstant.setPageId("ownermanualVC");
                }
            });
            // mDBData stays null until edit mode has been entered once.
            if (mDBData == null) {
                return;
            }
            List<ManualEntity> selectedManualData = ManualDataManger.isSelectedList(mDBData);
            mSelectedNumer = selectedManualData.size();
            if (mSelectedNumer == 0) {
                return;
            }
            MGDialog.showConfirmDialog(this, getResources().getString(R.string.manual_delete_title),
                    getResources().getString(R.string.manual_delete_selected, "" + mSelectedNumer),
                    getResources().getString(R.string.manual_cancel),
                    getResources().getString(R.string.manual_delete), new MGDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view, Dialog dialog) {
                            dialog.dismiss();
                            // The selection is read again from mDBData when the user confirms,
                            // rather than reusing the count shown in the dialog.
                            ManualDataManger.deleteManualData(ManualDataManger.isSelectedList(mDBData));
                            Constants.isShowEdit = false;
                            // Edit mode is on at this point, so this toggle leaves it and rebuilds
                            // the normal list.
                            setEditStatus();
                        }
                    });
        } else if (view.getId() == R.id.tv_select_all) {
            if (mDBData == null || mDBData.size() == 0) {
                return;
            }
            if (!Constants.isAllSelect) {
                ManualDataManger.getSelectedManualData(mDBData, true);
                tvDelete.setTextColor(Color.parseColor("#0C1424"));
                tvSelectAll.setText(getResources().getString(R.string.manual_unselected_all));
            } else {
                ManualDataManger.getSelectedManualData(mDBData, false);
                tvDelete.setTextColor(Color.parseColor("#999999"));
                tvSelectAll.setText(getResources().getString(R.string.manual_select_all));
            }
            // The flag flips after the change is applied, so the label always offers the opposite
            // action.
            Constants.isAllSelect = !Constants.isAllSelect;
            List<ManualEntity> selectedManualData = ManualDataManger.isSelectedList(mDBData);
            mSelectedNumer = selectedManualData.size();
            mToolBarTitle2.setText(mSelectedNumer == 0 ? getResources().getString(R.string.manual_bar_title) : getResources().getString(R.string.manual_isselected_num, "" + mSelectedNumer));
            manualAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_manual_band_car) {
            RouterManager.navigation("/mgCarControl/carbind/BindVehicleScanActivity");
        }
    }

    /**
     * 修改编辑状态
     */
    private void setEditStatus() {
        // Every toggle also resets select-all, so the select-all label always starts from "select
        // all".
        Constants.isEdit = !Constants.isEdit;
        Constants.isAllSelect = false;
        mToolBarRight.setText(Constants.isEdit ? getResources().getString(R.string.manual_cancel) : getResources().getString(R.string.manual_edit));
        rlSelect.setVisibility(Constants.isEdit ? View.VISIBLE : View.GONE);
        mToolBarTitle2.setText(getResources().getString(R.string.manual_selected_title));
        // This removes the vehicle arrow while editing; setToolBarTitle puts it back on leaving
        // edit mode.
        mToolBarTitle2.setCompoundDrawables(null, null, null, null);
        if (Constants.isEdit) {
            tvSelectAll.setText(getResources().getString(R.string.manual_select_all));
            tvDelete.setTextColor(Color.parseColor("#999999"));
            // Edit data comes from the same source as the list on screen, network or offline.
            if (!Constants.isOffLine) {
                mDBData = ManualDataManger.getEditManualData(ManualDataManger.getManualData(mManualDatas));
            } else {
                mDBData = getOfflineData();
            }
            // getOfflineData returns null when there is no cached data; the adapter then keeps its
            // current list.
            if (mDBData != null) manualAdapter.setList(mDBData);
        } else {
            Constants.isShowEdit = false;
            if (!Constants.isOffLine) {
                mMergeData = ManualDataManger.getMergeManualData(ManualDataManger.getManualData(mManualDatas));
            } else {
                mMergeData = ManualDataManger.getMergeOffLineData(netErrorManualData);
            }
            if (mMergeData != null) manualAdapter.setList(mMergeData);
            setToolBarTitle(getToolBarTitle(mVinDatas), true);
        }
    }

    /**
     * isSelect false means an item was just deselected, so not all items can be selected and the
     * full check is skipped.
     */
    public void setSelectStatus(boolean isSelect) {
        if (isSelect) {
            if (ManualDataManger.isAllSelected(mDBData)) {
                Constants.isAllSelect = true;
                tvSelectAll.setText(getResources().getString(R.string.manual_unselected_all));
            } else {
                tvSelectAll.setText(getResources().getString(R.string.manual_select_all));
                Constants.isAllSelect = false;
            }
        } else {
            tvSelectAll.setText(getResources().getString(R.string.manual_select_all));
            Constants.isAllSelect = false;
        }
        List<ManualEntity> selectedManualData = ManualDataManger.isSelectedList(mDBData);
        mSelectedNumer = selectedManualData.size();
        mToolBarTitle2.setText(mSelectedNumer == 0 ? getResources().getString(R.string.manual_bar_title) : getResources().getString(R.string.manual_isselected_num, "" + mSelectedNumer));
        tvDelete.setTextColor(Color.parseColor(mSelectedNumer == 0 ? "#999999" : "#0C1424"));
    }

    /**
     * 设置标题
     *
     * @param barTitle
     */
    private void setToolBarTitle(String barTitle, boolean isDown) {
        if (mToolBarTitle2 == null) return;
        // A null or empty title keeps the current text, so callers can change only the arrow.
        if (!TextUtils.isEmpty(barTitle)) {
            mToolBarTitle2.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            mToolBarTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Long vehicle names are limited to six ems and shortened in the middle, keeping both
            // the start and the end visible.
            mToolBarTitle2.setMaxEms(6);
            mToolBarTitle2.setText(barTitle);
        }
        // The arrow appears only when there is more than one vehicle to switch between, which
        // matches the condition for opening the popup.
        if (mVinDatas != null && mVinDatas.size() > 1) {
            mToolBarTitle2.setCompoundDrawablesWithIntrinsicBounds(null, null, isDown ? ContextCompat.getDrawable(this, R.drawable.manual_ic_down_arrow) : ContextCompat.getDrawable(this, R.drawable.manual_ic_up_arrow), null);
            mToolBarTitle2.setCompoundDrawablePadding(10);
        }
        mToolBarRight.setText(Constants.isShowEdit ? getResources().getString(R.string.manual_edit) : "");
    }

    /**
     * 有车辆时返回选中车辆的名称，否则返回默认标题
     *
     * @param mVinDatas
     * @return
     */
    private String getToolBarTitle(List<ManualVinListResponBean.DataBean.VinDataBean> mVinDatas) {
        if (mVinDatas != null && mVinDatas.size() > 0) {
            // Only on the first call is the first vehicle marked as selected; later calls keep the
            // vehicle the user picked.
            if (TextUtils.isEmpty(mSelectedVin)) {
                mVinDatas.get(0).setSelected(true);
                mSelectedVin = mVinDatas.get(0).getShowName();
            }
            return mSelectedVin;
        } else {
            return getResources().getString(R.string.manual_bar_title);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void DownloadEvent(final DownloadEvent event) {
        // 0: 下载中, 1: 下载完成, 2: 下载失败
        switch (event.getState()) {
            case 0:
                // The download task's tag is expected to be the ManualEntity that started it; any
                // other tag fails this cast.
                ManualEntity entity = (ManualEntity) event.getTask().getTag();
                entity.setProgress(event.getProgress());
                entity.setDownloading(true);
                entity.setTaskId(event.getTask().getId());
                int position = ManualDataManger.getManualIndex(mMergeData, entity);
                // In edit mode the adapter shows mDBData, not mMergeData, so a position found in
                // mMergeData would point at the wrong row. The entity is still updated, but the
                // row is left alone.
                if (position >= 0 && !Constants.isEdit) {
                    mMergeData.set(position, entity);
                    manualAdapter.notifyItemChanged(position);
                }
                Log.d("DownloadEvent==PROGRESS", System.currentTimeMillis() + "=====" + event.getProgress());
                break;
            case 1:
                ManualEntity finishEntity = (ManualEntity) event.getTask().getTag();
                if (FileUtils.isFileExists(FileUtils.getFileByPath(finishEntity.downloadPath))) {
                    FileUtils.delete(finishEntity.downloadPath);
                }
                if (FileUtils.isFileExists(FileUtils.getFileByPath(finishEntity.filePath))) {
                    // Deletes the folder that holds the old file, not just the file. For example,
                    // "/a/b/c.pdf" gives "/a/b/".
                    FileUtils.delete(finishEntity.filePath.substring(0, finishEntity.filePath.lastIndexOf("/") + 1));
                }
                finishEntity.setDownloadPath(event.getTask().getTargetFilePath());
                finishEntity.setFilePath("");
                finishEntity.setState(1);
                finishEntity.setIsDownloading(false);
                finishEntity.setIsUpdate(false);
                // bookId must be numeric text, otherwise parseInt throws NumberFormatException.
                finishEntity.setEbookId(Integer.parseInt(finishEntity.getBookId()));
                // The finished entity is stored before the list is refreshed, so the saved record
                // and the visible row agree.
                ManualDao.insertManual(finishEntity);
                int index = ManualDataManger.getManualIndex(mMergeData, finishEntity);
                if (index >= 0) {
                    mMergeData.set(index, finishEntity);
                    manualAdapter.notifyDataSetChanged();
                }
                ManualDataManger.loadDownFile(mContext, finishEntity);
                if (!Constants.isEdit) {
                    // After a download finishes, the edit action becomes available outside edit
                    // mode.
                    mToolBarRight.setText(getResources().getString(R.string.manual_edit));
                }
                break;
            case 2:
                BaseDownloadTask task = event.getTask();
                ManualEntity errorEntity = (ManualEntity) event.getTask().getTag();
                downloadFail(task, errorEntity);
                break;
        }
    }

    private void downloadFail(BaseDownloadTask task, final ManualEntity entity) {
        int index = ManualDataManger.getManualIndex(mMergeData, entity);
        if (index >= 0 && !Constants.isEdit) {
            entity.setIsDownloading(false);
            mMergeData.set(index, entity);
            manualAdapter.notifyItemChanged(index);
        }
        // The message says "update" or "download" depending on entity.isUpdate. Retry restarts the
        // download with the same entity.
        MGDialog.showConfirmDialog(this, false, getResources().getString(R.string.manual_down_load_fail, entity.isUpdate ? getResources().getString(R.string.manual_update) : getResources().getString(R.string.manual_download)),
                getResources().getString(R.string.manual_cancel),
                getResources().getString(R.string.manual_down_retry), new MGDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view, Dialog dialog) {
                        dialog.dismiss();
                        ManualDataManger.downLoadFile(OwnersManualActivity.this, entity);
                    }
                });
    }

    /**
     * 获取离线数据
     *
     * @return
     */
    private List<ManualEntity> getOfflineData() {
        if (netErrorManualData != null && netErrorManualData.size() > 0) {
            // Reloads cached manuals using the vin of the first offline entry.
            return ManualDataManger.getNetErrorManualData(netErrorManualData.get(0).getVin());
        } else {
            // There is no offline data to edit, so the retry view is shown and null is returned.
            showRetry();
        }
        return null;
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRetryRequest();
            }
        };
    }

    /**
     * 判断Vin页面加载，还是二级页面加载
     */
    private void initRetryRequest() {
        showProgress();
        // The retry repeats whichever request failed last, chosen by isVinErro.
        if (!Constants.isVinErro) {
            mPresenter.getVinList();
        } else {
            mPresenter.getEbookList(selectedVinBean);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        // Leaving the screen pauses every active download, not only those started here.
        DownloadManager.getImpl().pauseAllDownload();
        super.onDestroy();
    }

}
