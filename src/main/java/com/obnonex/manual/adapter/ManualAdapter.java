/*
 * Binds manual entries to rows of OwnersManualActivity's list, using two row layouts, item types 0
 * and 1. For each row, convert picks a progress panel or a download panel from
 * entity.isDownloading and fills in the title, description and size. It then wires click handlers
 * by download state. Not-yet-downloaded rows get download and pause. Downloaded rows get either
 * edit-mode selection, reported back to the activity, or open, update and pause. Row state lives
 * on each ManualEntity and in the global flags Constants.isEdit and Constants.isOffLine. Changing
 * any of these shows up only after rows are bound again.
 */
package com.obnonex.manual.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.carcontrol.base.db.entity.ManualEntity;
import com.obnonex.common.tracker.GIOSender;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.download.DownloadManager;
import com.obnonex.manual.R;
import com.obnonex.manual.activity.OwnersManualActivity;
import com.obnonex.manual.constant.Constants;
import com.obnonex.manual.manager.ManualDataManger;
import com.obnonex.widget.DownloadProgressView;

import java.util.ArrayList;

public class ManualAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Used as the Context for ManualDataManger calls and to report selection changes back to the
     * activity.
     */
    private OwnersManualActivity mContext;

    public ManualAdapter(OwnersManualActivity context) {
        // The list starts empty; items are supplied later through the base adapter.
        super(new ArrayList());
        this.mContext = context;
        addItemType(0, R.layout.manual_undownload_item);
        addItemType(1, R.layout.manual_downloaded_item);
    }

    /**
     * The raw base adapter passes Object, so this casts to ManualEntity and forwards to the typed
     * overload; any other item type throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convert(helper, (ManualEntity) item);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    protected void convert(BaseViewHolder helper, final ManualEntity entity) {
        DownloadProgressView downloadProgressView = helper.getViewOrNull(R.id.pb_progress);
        if (entity.isDownloading) {
            helper.getViewOrNull(R.id.rl_progressView).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.rl_download).setVisibility(View.GONE);
            // The int cast truncates fractional progress, e.g. 42.9 shows as 42 on the bar and as
            // "42%".
            downloadProgressView.setProgress((int) entity.getProgress());
            downloadProgressView.setText((int) entity.getProgress() + "%");
        } else {
            helper.getViewOrNull(R.id.rl_progressView).setVisibility(View.GONE);
            helper.getViewOrNull(R.id.rl_download).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_manual_title, entity.title);
        helper.setText(R.id.tv_manual_content, entity.desc);
        helper.setText(R.id.tv_file_size, ManualDataManger.sizeFormatNum2String(entity.fileSize));

        // downloadUrl must be non-null here. A ".zip" URL makes the flag true. For downloaded rows
        // it is narrowed again below, and it decides whether online preview is offered.
        boolean isUpdate = entity.downloadUrl.endsWith(".zip");
        if (entity.getState() == 0) {
            //没下载
            helper.getViewOrNull(R.id.ll_manual_download).setOnClickListener(v -> {
                // The item label checks the update flag first, then the JPG type, and falls back
                // to the offline-manual label.
                GIOTrackUtils.onEvent("ownermanualpitclick", new GIOSender.UserVariablesEventMap() {
                    {
                        put("position", "功能卡");
                        put("layer", "帮助中心-用户手册");
                        put("srcObject", "用户手册");
                        put("button", "下载按钮");
                        put("function", "下载");
                        put("sort", 0);
                        if (entity.isUpdate) {
                            put("item", "更新手册");
                        } else if (ManualDataManger.URL_TYPE_JPG.equals(entity.getType())) {
                            put("item", "车机手册");
                        } else {
                            put("item", "线下手册");
                        }
                    }
                });
                //点击下载，改成进度框，并直接下载
                if (!ManualDataManger.downLoadFile(mContext, entity)) {
                    // The row switches to the progress panel at 0 only when downLoadFile returns
                    // false, without waiting for a rebind.
                    helper.getViewOrNull(R.id.rl_progressView).setVisibility(View.VISIBLE);
                    helper.getViewOrNull(R.id.rl_download).setVisibility(View.GONE);
                    entity.setProgress(0);
                }
            });

            // Pause stops the task by taskId. Clearing isDownloading keeps a later rebind from
            // showing the progress panel again.
            helper.getViewOrNull(R.id.tv_pause).setOnClickListener(v -> {
                //点击暂停，进度框和下载按钮状态切换
                DownloadManager.getImpl().pauseDownload(entity.taskId);
                entity.setIsDownloading(false);
                helper.getViewOrNull(R.id.rl_progressView).setVisibility(View.GONE);
                helper.getViewOrNull(R.id.rl_download).setVisibility(View.VISIBLE);
            });

        } else {
            //下载完成，展示操作行
            if (Constants.isEdit) {
                // Edit mode applies a negative 23dp right margin and swaps the download and update
                // controls for the checkbox.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getViewOrNull(R.id.rl_download_item).getLayoutParams();
                layoutParams.setMargins(0, 0, -SizeUtils.dp2px(23), 0);
                helper.getViewOrNull(R.id.rl_download_item).setLayoutParams(layoutParams);
                helper.getViewOrNull(R.id.rl_download).setVisibility(View.GONE);
                helper.getViewOrNull(R.id.iv_checked).setVisibility(View.VISIBLE);
                helper.getViewOrNull(R.id.ll_manual_update).setVisibility(View.GONE);
                helper.getViewOrNull(R.id.iv_update_point).setVisibility(View.GONE);
                helper.getViewOrNull(R.id.iv_checked).setSelected(entity.isSelected);
                helper.getViewOrNull(R.id.rl_download_item).setOnClickListener(v -> {
                    // Toggles the entity's selection and the checkbox in one step, then passes the
                    // new value to the activity.
                    helper.getViewOrNull(R.id.iv_checked).setSelected(entity.isSelected = !entity.isSelected);
                    mContext.setSelectStatus(entity.isSelected);
                });
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getViewOrNull(R.id.rl_download_item).getLayoutParams();
                // The margin is reset to zero because a recycled holder may still carry the
                // edit-mode margin from an earlier bind.
                layoutParams.setMargins(0, 0, 0, 0);
                helper.getViewOrNull(R.id.rl_download_item).setLayoutParams(layoutParams);
                helper.getViewOrNull(R.id.iv_checked).setVisibility(View.GONE);
                // The update button and its dot show only when online and entity.isUpdate is true.
                helper.getViewOrNull(R.id.ll_manual_update).setVisibility((Constants.isOffLine || !entity.isUpdate) ? View.GONE : View.VISIBLE);
                helper.getViewOrNull(R.id.iv_update_point).setVisibility((Constants.isOffLine || !entity.isUpdate) ? View.GONE : View.VISIBLE);
                helper.getViewOrNull(R.id.rl_download_item).setOnClickListener(v -> {
                    // Tapping a downloaded row hands the entity to ManualDataManger.loadDownFile.
                    ManualDataManger.loadDownFile(mContext, entity);
                });
                helper.getViewOrNull(R.id.ll_manual_update).setOnClickListener(v -> {
                    //点击下载，改成进度框，并直接下载
                    if (!ManualDataManger.downLoadFile(mContext, entity)) {
                        helper.getViewOrNull(R.id.rl_progressView).setVisibility(View.VISIBLE);
                        helper.getViewOrNull(R.id.rl_download).setVisibility(View.GONE);
                        entity.setProgress(0);
                    }
                });

                helper.getViewOrNull(R.id.tv_pause).setOnClickListener(v -> {
                    //点击暂停，进度框和下载按钮状态切换
                    DownloadManager.getImpl().pauseDownload(entity.taskId);
                    entity.setIsDownloading(false);
                    helper.getViewOrNull(R.id.rl_progressView).setVisibility(View.GONE);
                    helper.getViewOrNull(R.id.rl_download).setVisibility(View.VISIBLE);
                });
            }

            // E.g. a ".zip" URL with entity.isUpdate false gives false here, which hides online
            // preview.
            isUpdate = isUpdate && entity.isUpdate;
        }

        // For not-yet-downloaded rows, only the ".zip" check applies; in every state, preview is
        // hidden while offline.
        helper.getViewOrNull(R.id.ll_online_preview).setVisibility((Constants.isOffLine || !isUpdate) ? View.GONE : View.VISIBLE);
        helper.getViewOrNull(R.id.ll_online_preview).setOnClickListener(v -> {
            GIOTrackUtils.onEvent("ownermanualpitclick", new GIOSender.UserVariablesEventMap() {
                {
                    put("position", "功能卡");
                    put("layer", "帮助中心-用户手册");
                    put("srcObject", "用户手册");
                    put("button", "在线预览按钮");
                    put("function", "在线预览");
                    put("sort", 0);
                    if (entity.isUpdate) {
                        put("item", "更新手册");
                    } else if (ManualDataManger.URL_TYPE_JPG.equals(entity.getType())) {
                        put("item", "车机手册");
                    } else {
                        put("item", "线下手册");
                    }
                }
            });
            // The online path is encoded by ManualDataManger before it is opened through
            // borwseHtmlPath.
            String url = ManualDataManger.getEncodeOnlineUrl(entity.onlinePath);
            ManualDataManger.borwseHtmlPath(url);
        });
    }
}
