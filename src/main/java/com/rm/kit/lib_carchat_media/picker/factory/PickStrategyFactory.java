package com.rm.kit.lib_carchat_media.picker.factory;

import android.view.View;
import android.widget.TextView;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.preview.photo.strategy.PhotoPreviewStrategy;
import com.rm.kit.lib_carchat_media.picker.utils.FileSizeUtil;

/**
 * 按来源建预览页的底栏策略
 */
public final class PickStrategyFactory {

    private PickStrategyFactory() {
    }

    public static PhotoPreviewStrategy createPhotoPreviewStrategy(int from, int max) {
        return new SelectStrategy(max);
    }

    /**
     * 选择图片：底栏显示“完成(已选/最多)”和当前图片大小
     */
    static final class SelectStrategy implements PhotoPreviewStrategy {
        private final int mMax;
        private TextView mTvDone;
        private TextView mTvSize;

        SelectStrategy(int max) {
            mMax = max;
        }

        @Override
        public int getLayout() {
            return R.layout.lib_carchat_media_preview_footer_select;
        }

        @Override
        public void initView(ChatPhotoPreviewActivity activity, View footerView) {
            mTvDone = footerView.findViewById(R.id.tv_done);
            mTvSize = footerView.findViewById(R.id.tv_size);
            mTvDone.setOnClickListener(v -> activity.done(ChatPhotoPreviewActivity.RESULT_SEND_CODE));
        }

        @Override
        public void setFileLength(long length) {
            if (mTvSize != null) {
                mTvSize.setText("原图（" + FileSizeUtil.FileSizeFormat(length) + "）");
            }
        }

        @Override
        public void setButtonStyle(int selectedCount) {
            if (mTvDone != null) {
                mTvDone.setText("完成(" + selectedCount + "/" + mMax + ")");
                mTvDone.setEnabled(selectedCount > 0);
            }
        }
    }
}
