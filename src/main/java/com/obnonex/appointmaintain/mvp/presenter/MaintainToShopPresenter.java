/*
 * Drives the to-shop booking page: it fetches bookable dates, fetches time slots for a chosen
 * date, and builds a local seven-day date list. Date and slot requests add the user token, pass
 * through the shared scheduler transformer, and are unwrapped by BaseResponseFun before reaching
 * the consumers. Both slot requests end in handleResult, which parses the payload as JSON and
 * splits the slots into morning and afternoon lists for the view. destroy clears the view, and the
 * slot error handlers skip their callback once it is null.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.rm.lib.util.GsonUtils;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.entiy.MaintainDateEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainToshopContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.service.MainToShopDateBean;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.util.DateUtils;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintainToShopPresenter implements MaintainToshopContract.Presenter {
    MaintainToshopContract.View mView;
    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    @Inject
    public MaintainToShopPresenter(MaintainDataManager dataManager, MaintainToshopContract.View view, LoginService loginService) {
        this.mView = view;
        this.mLoginService = loginService;
        this.mDataManager = dataManager;
    }


    @Override
    public void getBookingDateInfo(String bookingTime) {
        mDataManager.getArriveDate(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView)).flatMap(new BaseResponseFun<>())
                .subscribe(new Consumer<MainToShopDateBean>() {
                    @Override
                    public void accept(@NonNull MainToShopDateBean mainToShopDateBean) throws Throwable {
                        // Each server date becomes an entity flagged when it equals the server's
                        // default booking date, but only the date strings, in server order, are
                        // passed to the view. Errors are only printed.
                        if (mainToShopDateBean != null) {
                            List<MaintainDateEntity> data = new ArrayList<>();
                            for (int i = 0; i < mainToShopDateBean.getData().size(); i++) {
                                data.add(new MaintainDateEntity(mainToShopDateBean.getData().get(i).splitDate,
                                        mainToShopDateBean.getData().get(i).weekName, mainToShopDateBean.getData().get(i).splitDate.equals(mainToShopDateBean.getDefaultBookingDate())));
                            }
                            // the page takes the dates as text
                            List<String> dates = new ArrayList<>();
                            for (MaintainDateEntity entity : data) {
                                dates.add(entity.getYmdDate());
                            }
                            mView.loadBookingDateSucess(dates);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void getBookingTimeInfo(String qixiu, String pagerId, String dealers_city, String data) {
        // pagerId is not sent; it is handed to handleResult as the slot time to preselect.
        mDataManager.getBookingTimeInfo(mLoginService.getUserToken(), qixiu, dealers_city, data)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new Consumer<BaseResponseBean>() {
                    @Override
                    public void accept(@NonNull BaseResponseBean responseBody) throws Throwable {
                        handleResult(responseBody, pagerId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                        // Failures are printed and, while a view is still attached, reported with
                        // an empty message.
                        if (mView != null) {
                            mView.loadBookingTimeFail("");
                        }
                    }
                });

    }

    @Override
    public void getSubscribeTime(String data, String bookingTime, String pagerId) {
        // Same flow as getBookingTimeInfo, but against the subscribe-time endpoint with the date
        // and booking time, again preselecting by pagerId.
        mDataManager.getSubscribeTime(mLoginService.getUserToken(), data, bookingTime)
                .compose(RxUtils.applySchedulers(mView)).flatMap(new BaseResponseFun<>())
                .subscribe(new Consumer<BaseResponseBean>() {
                    @Override
                    public void accept(@NonNull BaseResponseBean responseBody) throws Throwable {
                        handleResult(responseBody, pagerId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.loadBookingTimeFail("");
                        }
                    }
                });
    }

    @Override
    public List<MaintainDateEntity> getBookingData(String bookingTime) {
        List<MaintainDateEntity> data = new ArrayList<>();
        // Builds seven entries for offsets 1 through 7 from Utils.getFetureDateString, each with
        // its weekday, and flags the one equal to bookingTime.
        for (int i = 1; i <= 7; i++) {
            String featureDate = Utils.getFetureDateString(i);
            String weekDate = DateUtils.getWeek(DateUtils.parseDate(featureDate));
            if (featureDate.equals(bookingTime)) {
                data.add(new MaintainDateEntity(featureDate, weekDate, true));
            } else {
                data.add(new MaintainDateEntity(featureDate, weekDate, false));
            }
        }
        // With no booking time, the first entry (offset 1) is selected instead; a non-empty time
        // that matches none of the seven leaves nothing selected.
        if (TextUtils.isEmpty(bookingTime)) {
            data.get(0).setBlS(true);
        }
        return data;
    }


    /**
     * The second parameter is the time to preselect, and both callers pass their pagerId into it.
     * The response data is re-serialised with Gson and read as a JSONObject whose code must
     * contain 200 for the slots in its data array to be read.
     */
    final void handleResult(BaseResponseBean responseBody, String bookingTime) {
        try {
            List<MainToShopTimeBean> beansAm = new ArrayList<>();
            List<MainToShopTimeBean> beansPm = new ArrayList<>();

            String dataJson = GsonUtils.obj2Json(responseBody.getData());
            JSONObject jsonObject = new JSONObject(dataJson);

            String code = jsonObject.getString("code");
            if (code.contains("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty slot array is reported as a failure with an empty message, not as two
                // empty lists.
                if (jsonArray == null || jsonArray.length() == 0) {
                    mView.loadBookingTimeFail("");
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mainOb = (JSONObject) jsonArray.get(i);
                        Iterator<String> timeIterator = mainOb.keys();
                        // Each array element is read by its first key, which is the slot time, and
                        // that key's value is stored as the booking state.
                        String currentTime = timeIterator.next();
                        MainToShopTimeBean bean = new MainToShopTimeBean();
                        // Drops everything from the last colon, so a key of 09:30:00 becomes
                        // 09:30, which is the form compared with the preselect time.
                        bean.time = currentTime.substring(0, currentTime.lastIndexOf(":"));
                        bean.isBook = mainOb.getString(currentTime);
                        if (bookingTime != null && bean.time.equals(bookingTime)) {
                            bean.blS = true;
                        }
                        // Slots for which the comparison against 12:00 returns more than 2 go to
                        // the afternoon list; all others go to the morning list.
                        if (Utils.getTimeCompareSize("12:00", bean.time) > 2) {
                            beansPm.add(bean);
                        } else {
                            beansAm.add(bean);
                        }
                    }
                    mView.loadBookingTimeSucess(beansAm, beansPm);
                }
            } else {
                // Any other code is handed to the view as the failure message; JSON parsing errors
                // below are printed and reported with an empty message.
                mView.loadBookingTimeFail(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mView.loadBookingTimeFail("");
        }
    }


    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(MaintainToshopContract.View view) {
        MaintainToshopContract.Presenter.super.onSubscribe(view);
    }
}
