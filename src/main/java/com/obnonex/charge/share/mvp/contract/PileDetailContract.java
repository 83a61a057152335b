package com.obnonex.charge.share.mvp.contract;

import com.obnonex.bean.remoterequest.pile.PileDetailReq;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.bean.remoteresponse.pile.comment.FindCommentResp;
import com.obnonex.charge.base.BaseChargeView;
import com.obnonex.charge.share.adapter.PileDetailCommentAdapter;
import com.obnonex.charge.share.adapter.PileInfoAdapter;
import com.obnonex.charge.share.callback.PtrCallback;

import java.util.List;

/**
 * 电站详情：详情、电桩列表、评价列表（分页）
 */
public interface PileDetailContract {

    interface View extends BaseChargeView, PtrCallback {

        void getDetail(PileMapAndListResp.DataBean.TbStationBean detail);

        void getPileCount(int count);

        void getCommentCount(int count);

        void reqSuccess(List<FindCommentResp.DataBean.ResultBean> data);

        void loadMoreSuccess(List<FindCommentResp.DataBean.ResultBean> data);

        void refreshClose();

        void reqComment();
    }

    abstract class Presenter extends ChargeContractPresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void reqDetail(PileDetailReq req);

        public abstract void reqPileList(PileDetailReq req, PileInfoAdapter adapter);

        public abstract void reqComment(String stationId, String pageNo, PileDetailCommentAdapter adapter);

        /**
         * @param navi true 导航，false 路线
         */
        public abstract void showNaviDialog(boolean navi);
    }
}
