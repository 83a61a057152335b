/*
 * Drives a maintenance-record edit screen: it loads the list of all maintenance items and a
 * record's details, and it deletes, creates or updates a record. Each call sends the user's token,
 * runs the request on the io scheduler, delivers the result to a named success or error handler on
 * the main thread, and reports to the view. A response without data is reported as a failure.
 * Update results reuse the view's create callbacks.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainRecordEditContract;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.service.CreateMaintainRecordRequestBean;
import com.obnonex.bean.remoterequest.service.UpdMaintainRecordReq;
import com.obnonex.bean.remoteresponse.service.MaintianAllItemResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordDetailResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordEditResponseBean;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class MaintainRecordEditPresenter implements MaintainRecordEditContract.Presenter {

    private MaintainRecordEditContract.View mView;
    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    @Inject
    public MaintainRecordEditPresenter(MaintainDataManager dataManager, MaintainRecordEditContract.View view, LoginService loginService) {
        mView=view;
        mLoginService=loginService;
        mDataManager=dataManager;
    }

    @Override
    public void getAllproject() {
        // The view is passed to applySchedulers along with the explicit io and main-thread
        // schedulers, and the request carries the logged-in user's token.
        mDataManager.getAllproject(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAllprojectSuccess,this::onGetAllprojectError);
    }

    public void onGetAllprojectSuccess(MaintianAllItemResponseBean t) {
        if(t.getData()!=null){
            mView.loadAllprojectSucess(t.getData());
        }else{
            // Missing data gives a failure with a null message, unlike create and update, which
            // pass the server's error message.
            mView.loadAllprojectFail(null);
        }
    }

    public void onGetAllprojectError(Throwable throwable) {
        mView.loadAllprojectFail(throwable.getMessage());
    }

    @Override
    public void getMaintianRecordDetail(String id) {
        mDataManager.getMaintianRecordDetail(mLoginService.getUserToken(),id)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetRecordDetailSuccess,this::onGetRecordDetailError);
    }

    public void onGetRecordDetailSuccess(MaintianRecordDetailResponseBean t) {
        if(t.getData()!=null){
            mView.loadRecordDetailSucess(t.getData());
        }else{
            mView.loadRecordDetailFail(null);
        }
    }

    public void onGetRecordDetailError(Throwable throwable) {
        mView.loadRecordDetailFail(throwable.getMessage());
    }

    @Override
    public void deleteMaintianRecord(String id) {
        mDataManager.deleteMaintianRecord(mLoginService.getUserToken(),id)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteRecordSuccess,this::onDeleteRecordError);
    }

    public void onDeleteRecordSuccess(MaintianRecordEditResponseBean t) {
        if(t.getData()!=null){
            // Success hands the view the whole response, not just its data.
            mView.deleteRecordSucess(t);
        }else{
            mView.deleteRecordFail(null);
        }
    }

    public void onDeleteRecordError(Throwable throwable) {
        mView.deleteRecordFail(throwable.getMessage());
    }

    @Override
    public void createMaintainRecord(CreateMaintainRecordRequestBean createMaintainRecordRequestBean) {
        // The token is written into the caller's request bean before sending, replacing any token
        // already set there.
        createMaintainRecordRequestBean.setToken(mLoginService.getUserToken());
        mDataManager.createMaintainRecord(createMaintainRecordRequestBean)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCreateRecordSuccess,this::onCreateRecordError);
    }

    public void onCreateRecordSuccess(BaseResponseBean t) {
        // A create counts as successful on any non-null data; no flag is checked, unlike update.
        if(t.getData()!=null){
            mView.createRecordSucess(t);
        }else{
            mView.createRecordFail(t.getErr_resp().getMsg());
        }
    }

    public void onCreateRecordError(Throwable throwable) {
        mView.createRecordFail(throwable.getMessage());
    }

    @Override
    public void updateMaintainRecord(UpdMaintainRecordReq updReq) {
        updReq.setToken(mLoginService.getUserToken());
        mDataManager.updateMaintainRecord(updReq)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateRecordSuccess,this::onUpdateRecordError);
    }

    public void onUpdateRecordSuccess(MaintianRecordEditResponseBean t) {
        if(t.getData()!=null){
            // An update needs data with flag "Y" to count as a success. Any other flag, null
            // included, reports the server's resDesc, e.g. flag "N" calls createRecordFail with
            // that description.
            if("Y".equals(t.getData().getFlag())){
                // Update success and failure go through the create callbacks, so the view handles
                // both operations the same way.
                mView.createRecordSucess(t);
            }else{
                mView.createRecordFail(t.getData().getResDesc());
            }
        }else{
            mView.createRecordFail(t.getErr_resp().getMsg());
        }
    }

    public void onUpdateRecordError(Throwable throwable) {
        mView.createRecordFail(throwable.getMessage());
    }

    @Override
    public void destroy() {
        // After this the presenter holds no view.
        mView=null;
    }
}
