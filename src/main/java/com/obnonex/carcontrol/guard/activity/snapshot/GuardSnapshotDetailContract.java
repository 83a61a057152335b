package com.obnonex.carcontrol.guard.activity.snapshot;

import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.guard.bean.SnapshotGuardItem;

import java.io.File;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * 哨兵快照详情
 */
public interface GuardSnapshotDetailContract {

    abstract class View extends BaseCarControlActivity {
        abstract void onGetSnapshotDetailSuccess(List<SnapshotGuardItem> guardItemList);
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        abstract void getSnapshotDetail(String image);

        abstract void applyPermissions(File appDir, List<SnapshotGuardItem> guardItemList);

        public abstract <T> List<String> transformToList(List<T> originList, Function<T, String> consumer);
    }
}
