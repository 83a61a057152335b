package com.obnonex.carcontrol.guard.activity.previewimg;

import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

import java.io.File;
import java.util.List;

/**
 * 哨兵快照大图预览
 */
public interface GuardSnapshotPreviewContract {

    abstract class View extends BaseCarControlActivity {
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        abstract void applyPermissions(File appDir, List<String> mImageUrlList);
    }
}
