package com.obnonex.charge.share.mvp.presenter;

import com.obnonex.bean.remoterequest.pile.FindCommentReq;
import com.obnonex.bean.remoterequest.pile.PileDetailReq;
import com.obnonex.bean.remoteresponse.pile.PileListInfoResp;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.bean.remoteresponse.pile.comment.FindCommentResp;
import com.obnonex.charge.share.adapter.PileDetailCommentAdapter;
import com.obnonex.charge.share.adapter.PileInfoAdapter;
import com.obnonex.charge.share.mvp.contract.PileDetailContract;
import com.welreria.mgbase.network.NetConstant;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.MapCorrelationUtils;
import com.obnonex.widget.MgBottomDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * 电站详情、电桩列表、评价分页（每页 {@link #PAGE_SIZE} 条）
 */
public class PileDetailPresenter extends PileDetailContract.Presenter {

    public static final int PAGE_SIZE = 10;

    private PileMapAndListResp.DataBean.TbStationBean station;

    @Inject
    public PileDetailPresenter(PileDetailContract.View view) {
        super(view);
    }

    @Override
    public void reqDetail(PileDetailReq req) {
        if (req == null) {
            return;
        }
        view.showLoading();
        dataManager.execPostToBeanData(NetConstant.STATION_DETAIL, req, PileMapAndListResp.DataBean.class)
                .subscribe(new CustomConsumer<PileMapAndListResp.DataBean>(true) {
                    @Override
                    public void onSuccess(PileMapAndListResp.DataBean data, String msg) {
                        view.hideLoading();
                        if (data != null && data.getTbStation() != null) {
                            station = data.getTbStation();
                            view.getDetail(station);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void reqPileList(PileDetailReq req, PileInfoAdapter adapter) {
        dataManager.execPostToBeanData(NetConstant.FIND_PILE_LIST_BY_STATION_ID, req, PileListInfoResp.DataBean.class)
                .subscribe(new CustomConsumer<PileListInfoResp.DataBean>(false) {
                    @Override
                    public void onSuccess(PileListInfoResp.DataBean data, String msg) {
                        List<PileListInfoResp.DataBean.TbPileDtoListBean> list = data == null ? null : data.getTbPileDtoList();
                        adapter.setList(list);
                        view.getPileCount(list == null ? 0 : list.size());
                        if (list == null || list.isEmpty()) {
                            view.emptyData();
                        } else {
                            view.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.loadFail();
                    }
                });
    }

    @Override
    public void reqComment(String stationId, String pageNo, PileDetailCommentAdapter adapter) {
        boolean first = "1".equals(pageNo);
        FindCommentReq req = new FindCommentReq(stationId, pageNo, String.valueOf(PAGE_SIZE), LoginUserUtil.getUserToken());
        dataManager.execPostToBeanData(NetConstant.FIND_COMMENT_BY_ID, req, FindCommentResp.DataBean.class)
                .subscribe(new CustomConsumer<FindCommentResp.DataBean>(false) {
                    @Override
                    public void onSuccess(FindCommentResp.DataBean data, String msg) {
                        view.refreshClose();
                        List<FindCommentResp.DataBean.ResultBean> result = data == null ? null : data.getResult();
                        if (first) {
                            view.getCommentCount(data == null ? 0 : data.getTotalCount());
                            adapter.setList(result);
                            if (result == null || result.isEmpty()) {
                                view.emptyData();
                                return;
                            }
                            view.reqSuccess(result);
                        } else if (result != null) {
                            adapter.addData(result);
                            view.loadMoreSuccess(result);
                        }
                        // 不足一页即为最后一页
                        if (result == null || result.size() < PAGE_SIZE) {
                            view.loadMoreEnd();
                        } else {
                            view.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.refreshClose();
                        if (first) {
                            view.loadFail();
                        } else {
                            view.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void showNaviDialog(boolean navi) {
        if (station == null) {
            return;
        }
        // 已装地图应用时选择应用打开，否则进入应用内高德导航
        MgBottomDialog dialog = MapCorrelationUtils.navi(view.getActivity(), station.getStationLat(), station.getStationLng(),
                station.getStationName(), station.getAddress(), navi);
        if (dialog != null) {
            dialog.show();
        }
    }
}
