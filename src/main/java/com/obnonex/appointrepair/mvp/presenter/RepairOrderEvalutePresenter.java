/*
 * Drives the screen for rating a repair or maintenance order: it loads rating labels, asks whether
 * the user has already answered the questionnaire, loads a saved evaluation and merges it into the
 * labels, checks required questions and submits the rating. Most calls send the session token from
 * LoginService, and results reach the view through its callbacks on the main thread.
 * getAddEvaluationInfo depends on order: Observable.concat subscribes to the detail request only
 * after the label request completes, so dataBeans is set before handlerEvaluteDetailData edits
 * those same label objects in place. destroy drops the view reference at the end of the screen's
 * life.
 */
package com.obnonex.appointrepair.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.mvp.contract.RepairOrderEvaluteContract;
import com.obnonex.appointrepair.utils.Utils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.repair.RepairOrderEvaRequestBean;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoteresponse.repair.CreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RepairOrderEvalutePresenter implements RepairOrderEvaluteContract.Presenter {
    private static final String TAG = "RepairOsenter";
    private RepairDataManager mDataManager;
    RepairOrderEvaluteContract.View mView;
    private LoginService mLoginService;
    private RxAppCompatActivity mActivity;
    private ArrayList<ImageItem> uploadImages;

    /**
     * Label list from the most recent label response in getAddEvaluationInfo;
     * handlerEvaluteDetailData reads and mutates it.
     */
    private List<MaintainEvaluteLabelResponBean.DataBean> dataBeans;

    @Inject
    public RepairOrderEvalutePresenter(RepairDataManager dataManager, RepairOrderEvaluteContract.View view, RxAppCompatActivity activity,LoginService loginService) {
        mView = view;
        mLoginService = loginService;
        mDataManager = dataManager;
        mActivity = activity;
        uploadImages = new ArrayList<>();
    }



    @Override
    public void getRepairEvaluteLabel(String userToken, String fromPage) {
        // A fromPage equal to "type_maintainmainactivity" gives "0" and any other value gives "1";
        // because equals is called on the constant, a null fromPage also gives "1".
        String isMaintainClaims = "type_maintainmainactivity".equals(fromPage) ? "0" : "1";

        // The session token from LoginService is sent together with the userToken argument, and
        // the same flag is used again in getAddEvaluationInfo.
        mDataManager.getRepairEvaluteLabel(mLoginService.getUserToken(), userToken, isMaintainClaims).compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRepairEvaluteLabelLoaded, this::onRepairEvaluteLabelError);

    }

    /**
     * The list goes straight to the view and is not stored in dataBeans, so the detail merge only
     * works on labels loaded through getAddEvaluationInfo.
     */
    private void onRepairEvaluteLabelLoaded(MaintainEvaluteLabelResponBean bean) throws Throwable {
        if (bean.getData() != null) {
            mView.loadEvaluteLabelSucess((List<MaintainEvaluteLabelResponBean.DataBean>) bean.getData());
        } else {
            mView.loadEvaluteLabelFail(bean.getErr_resp().getMsg());
        }
    }

    private void onRepairEvaluteLabelError(Throwable throwable) throws Throwable {
        mView.loadEvaluteLabelFail(throwable.getMessage());

    }

    @Override
    public void hasAnswerQuestion(String userToken) {
        mDataManager.hasAnswerQuestion(mLoginService.getUserToken(), userToken).compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHasAnswerQuestionLoaded, this::onHasAnswerQuestionError);

    }

    private void onHasAnswerQuestionLoaded(CreateOrderResponseBean createOrderResponseBean) throws Throwable {
        if (createOrderResponseBean != null && createOrderResponseBean.getData() != null) {
            // The answered flag is a substring test on the inner data string: "true" gives true,
            // "false" gives false, and any string containing "true" also gives true.
            mView.loadSaveQuestionSucess(createOrderResponseBean.getData().getData().contains("true"));
        } else {
            // A missing answer is reported through the same failure callback that label loading
            // uses, so the view cannot tell the two failures apart.
            mView.loadEvaluteLabelFail(createOrderResponseBean.getErr_resp().getMsg());
        }
    }

    /**
     * After a failed request the view is told through loadEvaluteLabelFail.
     */
    private void onHasAnswerQuestionError(Throwable throwable) throws Throwable {
        mView.loadEvaluteLabelFail(throwable.getMessage());
    }

    @Override
    public void repairEvaluteOrder(RepairOrderEvaRequestBean.CommentInfo commentInfo) {
        RepairOrderEvaRequestBean request = new RepairOrderEvaRequestBean();
        request.setCommentInfo(commentInfo);
        // The repair request carries the token inside the request body rather than as a separate
        // argument.
        request.setToken(mLoginService.getUserToken());
        mDataManager.repairEvaluteOrder(request).compose(RxUtils.applySchedulers(mView))
                .flatMap(new BaseResponseFun<>()).subscribe(new BaseObserver<BaseResponseBean>(mView) {
            @Override
            protected void onError(String errMsg) {
            }

            @Override
            public void onSubscribe() {
                super.onSubscribe();
            }

            @Override
            protected void onSuccess(BaseResponseBean baseResponseBean) {
                mView.createEvaluteSucess();
            }
        });
    }

    @Override
    public void getAddEvaluationInfo(String fromPage, String userToken) {
        String isMaintainClaims = "type_maintainmainactivity".equals(fromPage) ? "0" : "1";

        // labels arrive first and fill dataBeans, the detail response is then merged into them
        Observable.concat(mDataManager.getRepairEvaluteLabel(mLoginService.getUserToken(), userToken, isMaintainClaims), mDataManager.repairEvaluteDetail(mLoginService.getUserToken(), userToken, isMaintainClaims))
                .compose(RxUtils.applyLastScheduler(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAddEvaluationInfoLoaded, this::onAddEvaluationInfoError);

    }

    /**
     * Concat merges two response types into one stream of BaseResponseBean, so the handler
     * dispatches on the runtime class; other subclasses are ignored.
     */
    private void onAddEvaluationInfoLoaded(BaseResponseBean baseResponseBean) throws Throwable {
        if (baseResponseBean instanceof MaintainEvaluteLabelResponBean) {
            MaintainEvaluteLabelResponBean maintainEvaluteLabelResponBean = (MaintainEvaluteLabelResponBean) baseResponseBean;
            // This replaces any earlier list. If it stays null, the detail merge throws later, and
            // handlerEvaluteDetailData catches that and reports failure to the view.
            dataBeans = (List<MaintainEvaluteLabelResponBean.DataBean>) maintainEvaluteLabelResponBean.getData();
            if (dataBeans == null) {
                mView.loadEvaluteLabelFail(maintainEvaluteLabelResponBean.getErr_resp().getMsg());
            }
        } else if (baseResponseBean instanceof MaintianEvaluteDetailResponseBean) {
            MaintianEvaluteDetailResponseBean maintianEvaluteDetailResponseBean = (MaintianEvaluteDetailResponseBean) baseResponseBean;

            if (maintianEvaluteDetailResponseBean.getData() != null) {
                handlerEvaluteDetailData(maintianEvaluteDetailResponseBean.getData());
            } else {
                mView.loadEvaluteLabelFail(maintianEvaluteDetailResponseBean.getErr_resp().getMsg());
            }
        }
    }

    private void onAddEvaluationInfoError(Throwable throwable) throws Throwable {
        mView.loadEvaluteLabelFail(throwable.getMessage());

    }

    @Override
    public void maintainEvaluteOrder(MaintainOrderEvaRequestBean.CommentInfo commentInfo) {
        MaintainOrderEvaRequestBean request = new MaintainOrderEvaRequestBean();
        // Unlike the repair path, the maintenance request takes the comment info as a JSON string
        // made by GsonUtils.
        request.setCommentInfo(GsonUtils.toJson(commentInfo));
        mDataManager.maintainEvaluteOrder(request).compose(RxUtils.applySchedulers(mView))
                .flatMap(new BaseResponseFun<>()).subscribe(new BaseObserver<BaseResponseBean>(mView) {
            @Override
            protected void onSuccess(BaseResponseBean data) {
                mView.createEvaluteSucess();
            }
        });
    }

    @Override
    public boolean isSelectRadio(List<MaintainEvaluteLabelResponBean.DataBean> list) {
        for (MaintainEvaluteLabelResponBean.DataBean bean : list) {
            if (bean.getIsQuestion() == 1 && bean.getCheckboxStatus() == -1) {
                MGToast.showShortToast(mActivity, R.string.repair_no_select_radio);
                return false;
            }
        }
        return true;
    }

    /**
     * Merges the first saved result into each label: matching satisfaction scores become the star
     * counts, and the label chips are rebuilt from goodLabel and badLabel, with the chips named in
     * commentLabel marked as selected.
     */
    private void handlerEvaluteDetailData(MaintianEvaluteDetailResponseBean.DataBean data) {
        try {
            if (Utils.nonEmptyList(data.getResult())) {
                List<MaintainEvaluteLabelResponBean.DataBean> dataBeanList = dataBeans;
                // Only the first entry of the result list is used, and any later entries are
                // ignored.
                MaintianEvaluteDetailResponseBean.DataBean.ResultBean resultBean = (MaintianEvaluteDetailResponseBean.DataBean.ResultBean) data.getResult().get(0);
                String commentLabel = resultBean.getCommentLabel();
                List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean> starsDetail = resultBean.getSatisfactionDto();

                for (int i = 0; i < dataBeanList.size(); i++) {
                    MaintainEvaluteLabelResponBean.DataBean dataBean = dataBeanList.get(i);

                    // Labels are matched to scores by labelTypeName. If several score entries
                    // share a name, the last one wins, and a label with no match keeps its earlier
                    // counts.
                    for (int j = 0; j < starsDetail.size(); j++) {
                        if (dataBean.getLabelTypeName().equals(starsDetail.get(j).getLabelTypeName())) {
                            // The score goes into both the start count and the current count, so
                            // the saved rating shows as the current value.
                            dataBean.setStartCount(starsDetail.get(j).getSatisfactionScore());
                            dataBean.setCurrentCount(starsDetail.get(j).getSatisfactionScore());

                        }
                    }


                    List<String> goodLabel = Utils.strToList(dataBean.getGoodLabel());
                    // A fresh list replaces the label's earlier chips on each merge, so loading
                    // again does not duplicate chips.
                    List<MaintainEvaluteLabelResponBean.DataBean.LabelListBean> labelList = new ArrayList<>();
                    for (String str : goodLabel) {
                        MaintainEvaluteLabelResponBean.DataBean.LabelListBean goodBean = new MaintainEvaluteLabelResponBean.DataBean.LabelListBean();
                        // commentLabel is split again for each chip. If it is empty, no chip is
                        // marked; for example, good labels A and B with B in commentLabel yield A
                        // unselected and B selected.
                        if (!TextUtils.isEmpty(commentLabel) && Utils.strToList(commentLabel).contains(str)) {
                            goodBean.setBlS(true);
                        }
                        goodBean.setName(str);
                        // Good chips take type 1 and bad chips take type 0, and good chips come
                        // first in labelList.
                        goodBean.setType(1);
                        labelList.add(goodBean);
                    }
                    List<String> badLabel = Utils.strToList(dataBean.getBadLabel());
                    for (String str : badLabel) {
                        MaintainEvaluteLabelResponBean.DataBean.LabelListBean badBean = new MaintainEvaluteLabelResponBean.DataBean.LabelListBean();
                        if (!TextUtils.isEmpty(commentLabel) && Utils.strToList(commentLabel).contains(str)) {
                            badBean.setBlS(true);
                        }
                        badBean.setName(str);
                        badBean.setType(0);
                        labelList.add(badBean);
                    }
                    dataBean.setLabelList(labelList);
                }
                // The mutated dataBeans objects themselves are handed to the view.
                mView.loadEvaluteLabelSucess(dataBeans);
            } else {
                // An empty saved result is reported as a failure with an empty message.
                mView.loadEvaluteLabelFail("");
            }
        } catch (Exception exception) {
            // Any exception raised while reading the detail fields is logged and its message is
            // passed to the view.
            exception.printStackTrace();
            mView.loadEvaluteLabelFail(exception.getMessage());
        }

    }

    @Override
    public void destroy() {
        // The presenter no longer holds the view after this, so it should be the last call made on
        // the presenter.
        mView = null;

    }



}
