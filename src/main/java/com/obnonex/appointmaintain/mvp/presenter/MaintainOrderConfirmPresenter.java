/*
 * Drives the maintenance order confirmation screen by turning user and server events into calls on
 * mView. It loads usable coupons and marks the ones whose item matches a chosen service, asks the
 * server for labour cost and total price, and submits orders in two request shapes. For each order
 * failure it picks a response by error code: a login-expired callback, one of two dialogs that
 * route to the time picker, or a toast. Its helpers also turn service nodes into order DTOs or a
 * JSON string. Requests read the token and user id from mLoginService on each call, destroy clears
 * mView, and both overloads of showExceedingAvailableDialog share one dialog.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rm.lib.util.GsonUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.entiy.MaintainLevel1Item;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.appointmaintain.entiy.MaintiantainPartEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainOrderComfirmContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoterequest.service.CreateMaintainOrderReq;
import com.obnonex.bean.remoterequest.service.CreateOrderReq;
import com.obnonex.bean.remoterequest.service.MaintainCalTotalAmountReqBean;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import com.obnonex.bean.remoteresponse.service.MaintainCouponListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainLabourCostResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainPriceResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.common.model.http.ApiSubscribe;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.util.UIUtils;
import com.obnonex.widget.MGDialog;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.SaicSimpleDialog;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class MaintainOrderConfirmPresenter
        implements MaintainOrderComfirmContract.Presenter {

    /**
     * Set by the constructor and cleared by destroy; every callback below reports through it.
     */
    MaintainOrderComfirmContract.View mView;

    /**
     * Source of every Observable used here.
     */
    private MaintainDataManager mDataManager;
    /**
     * Context for toasts, dialogs, string resources and routing, and the activity closed by the
     * modify_project button.
     */
    private RxAppCompatActivity mActivity;
    /**
     * Read on every request so each call sends the current token and user id.
     */
    private LoginService mLoginService;
    /**
     * Null until an available-hours error first occurs, then kept for the presenter's lifetime;
     * each show call registers its button listeners again, capturing that call's request.
     */
    private SaicSimpleDialog mExceedingDialog;

    // Only letters and Chinese characters are accepted
    Pattern filterPattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");

    /**
     * Built by dependency injection; only stores its collaborators and starts no request.
     */
    @Inject
    public MaintainOrderConfirmPresenter(MaintainDataManager dataManager
            , MaintainOrderComfirmContract.View view, RxAppCompatActivity activity
            , LoginService loginService) {

        mView = view;
        mLoginService = loginService;
        mDataManager = dataManager;
        mActivity = activity;
    }

    @Override
    public void getCouponList(final List<MaintainLevel1Item> dataList) {

        // Nothing is requested once destroy has run.
        if (null == mView) {
            return;
        }

        // The subscribeOn/observeOn pair runs the request on the io scheduler and delivers both
        // consumers on the Android main thread, so they may touch the view directly.
        mDataManager.getCouponList(mLoginService.getUserToken(), mLoginService.getUserId())
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaintainCouponListResponseBean>() {
                    @Override
                    public void accept(MaintainCouponListResponseBean maintainCouponListResponseBean) throws Exception {

                        // Coupon matching runs only when the usable list has entries; an empty or
                        // null list reports failure with a null message, unlike the error path,
                        // which passes a text.
                        if (Utils.nonEmptyList(maintainCouponListResponseBean.getData().getFindCouponItemCanUse())) {
                            handleCouponDate(dataList, maintainCouponListResponseBean.getData().getFindCouponItemCanUse());
                        } else {
                            mView.loadCouponListFail(null);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Under RxJava, an exception thrown in the success consumer above, such as
                        // from a null getData(), also ends here, so the user sees the network text
                        // in that case as well.
                        mView.loadCouponListFail(UIUtils.getString(R.string.network_not_awesome));
                    }
                });
    }

    @Override
    public void createMaintenanceOrder(final CreateMaintainOrderReq body) {

        // Token and user id are written into the caller's request object before sending,
        // overwriting any values it held.
        body.setToken(mLoginService.getUserToken());
        body.setUserId(mLoginService.getUserId());
        // Errors reaching onFailed are sorted by handleCreateOrderFail: a BaseResponseException
        // gets code-based handling and any other throwable the no-network toast.
        mDataManager.createMaintenanceOrder(body)
                .compose(RxUtils.applyLastScheduler(mView))
                .flatMap(new BaseResponseFun<MaintainCreateOrderResponseBean>())
                .subscribe(new ApiSubscribe<MaintainCreateOrderResponseBean>(false) {

                    @Override
                    public void onSuccess(MaintainCreateOrderResponseBean response) {

                        mView.createOrderSucess(response);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                        // Because body is a CreateMaintainOrderReq, Java picks the matching
                        // overload, which later passes the same object to the dialogs so they can
                        // read its reservation date, period and dealer code.
                        handleCreateOrderFail(throwable, body);
                    }
                });
    }

    @Override
    public void createOrder(final CreateOrderReq body) {

        body.setToken(mLoginService.getUserToken());
        body.setUserId(mLoginService.getUserId());
        // Same flow as createMaintenanceOrder, but through createMainOrder and with a
        // CreateOrderReq, whose failures use the other handleCreateOrderFail overload.
        mDataManager.createMainOrder(body)
                .compose(RxUtils.applyLastScheduler(mView))
                .flatMap(new BaseResponseFun<MaintainCreateOrderResponseBean>())
                .subscribe(new ApiSubscribe<MaintainCreateOrderResponseBean>(false) {

                    @Override
                    public void onSuccess(MaintainCreateOrderResponseBean response) {

                        mView.createOrderSucess(response);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                        handleCreateOrderFail(throwable, body);
                    }
                });
    }

    /**
     * Maps a failure to a reaction. Codes 14101, 14102 and 14108 toast the server message and call
     * loadLoginFail; 21695 opens the available-hours dialog; 216220 opens the business-hours
     * dialog; other codes toast the message; non-server errors toast no_net_info. For example,
     * code "216220" leads to showExceedingBusinessDialog(body, msg).
     */
    private void handleCreateOrderFail(Throwable throwable, CreateMaintainOrderReq body) {

        if (throwable instanceof BaseResponseException) {
            BaseResponseException e = (BaseResponseException) throwable;

            String code = e.getErrorCode();
            String msg = e.getErrorMessage();

            // getErrorCode must not be null here, since equalsIgnoreCase is called on it; for
            // these all-digit codes the case-insensitive compare behaves as plain equality.
            if (code.equalsIgnoreCase(String.valueOf(14101))
                    || code.equalsIgnoreCase(String.valueOf(14102))
                    || code.equalsIgnoreCase(String.valueOf(14108))) {
                //登录失效
                MGToast.showShortToast(mActivity, msg);
                mView.loadLoginFail();
            } else {
                if ("21695".equals(code)) {

                    showExceedingAvailableDialog(body, msg);
                } else if ("216220".equals(code)) {

                    showExceedingBusinessDialog(body, msg);
                } else {

                    MGToast.showShortToast(mActivity, msg);
                }
            }
        } else {

            MGToast.showShortToast(mActivity, mActivity.getResources().getString(R.string.no_net_info));
        }
    }

    /**
     * Same decision table as the CreateMaintainOrderReq overload; a change to one should be
     * mirrored in the other so both order flows react alike.
     */
    private void handleCreateOrderFail(Throwable throwable, CreateOrderReq body) {

        if (throwable instanceof BaseResponseException) {
            BaseResponseException e = (BaseResponseException) throwable;

            String code = e.getErrorCode();
            String msg = e.getErrorMessage();

            if (code.equalsIgnoreCase(String.valueOf(14101))
                    || code.equalsIgnoreCase(String.valueOf(14102))
                    || code.equalsIgnoreCase(String.valueOf(14108))) {
                //登录失效
                MGToast.showShortToast(mActivity, msg);
                mView.loadLoginFail();
            } else {
                if ("21695".equals(code)) {

                    showExceedingAvailableDialog(body, msg);
                } else if ("216220".equals(code)) {

                    showExceedingBusinessDialog(body, msg);
                } else {

                    MGToast.showShortToast(mActivity, msg);
                }
            }
        } else {

            MGToast.showShortToast(mActivity, mActivity.getResources().getString(R.string.no_net_info));
        }
    }

    @Override
    public void onSubscribe(MaintainOrderComfirmContract.View view) {
        // Adds nothing to the interface's default behaviour.
        MaintainOrderComfirmContract.Presenter.super.onSubscribe(view);
    }

    @Override
    public void calculateLabourCost(String serviceItemFilter, String clientId, String experienceServices, String serviceItems) {

        // Sends only the token, with no user id. A response with non-null data is a success;
        // otherwise the message is read from getErr_resp, and if that is null the thrown exception
        // is routed to the error consumer.
        mDataManager.calculateLabourCost(mLoginService.getUserToken(), serviceItemFilter, clientId, experienceServices, serviceItems)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaintainLabourCostResponseBean>() {
                    @Override
                    public void accept(MaintainLabourCostResponseBean bean) throws Exception {

                        if (bean.getData() != null) {
                            mView.calculateLabourSucess(bean);
                        } else {
                            mView.calculateLabourFail(bean.getErr_resp().getMsg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.calculateLabourFail(mActivity.getResources().getString(R.string.network_not_awesome));
                    }
                });
    }

    @Override
    public void calculatePrice(MaintainCalTotalAmountReqBean body) {

        // Only the token is filled in; the rest of the request comes from the caller.
        body.setToken(mLoginService.getUserToken());
        mDataManager.calculatePrice(body)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaintainPriceResponseBean>() {
                    @Override
                    public void accept(MaintainPriceResponseBean bean) throws Exception {

                        // Success is decided by getData() alone; the error-response message is
                        // read only when data is null.
                        if (bean.getData() != null) {
                            mView.calculatePriceSucess(bean);
                        } else {
                            mView.calculatePriceFail(bean.getErr_resp().getMsg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.calculatePriceFail(mActivity.getResources().getString(R.string.network_not_awesome));
                    }
                });
    }

    /**
     * Compares every coupon with every chosen item: a coupon whose forItem equals an item's first
     * part code gets canUseFlag set. Count grows once per matching pair, not per coupon: a coupon
     * for "P1" with two chosen items both starting with part "P1" adds 2. Each item needs a
     * non-empty partsBeanList with a non-null part code.
     */
    private void handleCouponDate(final List<MaintainLevel1Item> dataList, List<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean> canuseList) {

        int count = 0;
        for (MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean canuse : canuseList) {

            for (MaintainLevel1Item choseItem : dataList) {

                if (choseItem.partsBeanList.get(0).getPartCode().equals(canuse.getForItem())) {
                    // The flag is only ever set here, never cleared, so a coupon with no match
                    // keeps whatever flag it already had.
                    canuse.canUseFlag = true;
                    count++;
                }
            }
        }

        // The whole list goes to the view, non-matching coupons included, together with the pair
        // count.
        mView.loadCouponListSucess(canuseList, count);
    }

    /**
     * Builds one order DTO per service node, taking the name code and description from serviceBean
     * and the rest from the node's first part only. A null entity gives null and an entity with no
     * items gives an empty list; every node must have at least one part.
     */
    @Override
    public List<CreateMaintainOrderReq.ReservationServiceItemDto> getServiceItemDtos(MaintainServiceEntiy dataEntity) {

        if (dataEntity != null) {
            List<MaintainSecondNode> dataList = dataEntity.getItems();
            List<CreateMaintainOrderReq.ReservationServiceItemDto> serviceItemDtos = new ArrayList<>();
            CreateMaintainOrderReq.ReservationServiceItemDto serviceItemDto;
            for (MaintainSecondNode node : dataList) {
                serviceItemDto = new CreateMaintainOrderReq.ReservationServiceItemDto();
                serviceItemDto.serviceItemName = node.serviceBean.getServiceCode();
                // Both partPrice and saleMaxPrice are copied, kept as separate fields in the DTO.
                serviceItemDto.partPrice = node.partsBeanList.get(0).getPrice();
                serviceItemDto.partCount = node.partsBeanList.get(0).getDosage();
                serviceItemDto.saleMaxPrice = node.partsBeanList.get(0).getSaleMaxPrice();
                serviceItemDto.itemPartName = node.serviceBean.getDesc();
                serviceItemDto.partCode = node.partsBeanList.get(0).getPartCode();
                serviceItemDto.partPicture = node.partsBeanList.get(0).getPartPicture();
                serviceItemDto.partRemark = node.partsBeanList.get(0).getPartRemark();
                serviceItemDto.currency = node.partsBeanList.get(0).getCurrency();
                serviceItemDto.englishName = node.partsBeanList.get(0).getEnglishName();
                serviceItemDto.saleChannel = node.partsBeanList.get(0).getSaleChannel();
                serviceItemDto.saleCompany = node.partsBeanList.get(0).getSaleCompany();
                serviceItemDtos.add(serviceItemDto);
            }
            return serviceItemDtos;
        }
        return null;
    }

    @Override
    public List<CreateOrderReq.CreateOrderBean.ReservationServiceItemDtosBean> getServiceItemDtoss(MaintainServiceEntiy dataEntity) {

        if (dataEntity != null) {
            List<MaintainSecondNode> dataList = dataEntity.getItems();
            List<CreateOrderReq.CreateOrderBean.ReservationServiceItemDtosBean> serviceItemDtos = new ArrayList<>();
            CreateOrderReq.CreateOrderBean.ReservationServiceItemDtosBean serviceItemDto;
            for (MaintainSecondNode node : dataList) {
                serviceItemDto = new CreateOrderReq.CreateOrderBean.ReservationServiceItemDtosBean();
                serviceItemDto.serviceItemName = node.serviceBean.getServiceCode();
                serviceItemDto.serviceBean = node.serviceBean;
                // Concatenating with "" turns the price and dosage into their string form; a null
                // reference would become the text null.
                serviceItemDto.partPrice = node.partsBeanList.get(0).getPrice() + "";
                serviceItemDto.partCount = node.partsBeanList.get(0).getDosage() + "";
                serviceItemDto.itemPartName = node.serviceBean.getDesc();
                serviceItemDto.partCode = node.partsBeanList.get(0).getPartCode();
                serviceItemDtos.add(serviceItemDto);
            }
            return serviceItemDtos;
        }
        return null;
    }

    /**
     * Serialises one part entity per node into a JSON string with GsonUtils; null nodes give an
     * empty string. Each node must have at least one part.
     */
    @Override
    public String getServiceItems(List<MaintainSecondNode> nodes) {

        if (nodes != null) {
            List<MaintiantainPartEntity> maintiantainPartEntities = new ArrayList<>();
            MaintiantainPartEntity partEntity;
            for (MaintainSecondNode node : nodes) {
                partEntity = new MaintiantainPartEntity();
                partEntity.setCurrency(node.partsBeanList.get(0).getCurrency()); //币种
                partEntity.setEnglishName(node.partsBeanList.get(0).getEnglishName()); //英文名称
                // Unlike the order DTOs, which use getDesc(), the item name here comes from
                // getService().
                partEntity.setItemPartName(node.serviceBean.getService()); //维修项目名称
                partEntity.setPartCode(node.partsBeanList.get(0).getPartCode());
                partEntity.setPartRemark(node.partsBeanList.get(0).getPartRemark()); //备注
                partEntity.setPartCount(node.partsBeanList.get(0).getDosage());  //维保项目数量
                // Takes the same value as the saleMaxPrice field set below, not the part's
                // getPrice().
                partEntity.setPartPrice(node.partsBeanList.get(0).getSaleMaxPrice()); //维保项目单价
                partEntity.setSaleChannel(node.partsBeanList.get(0).getSaleChannel()); //渠道
                partEntity.setSaleCompany(node.partsBeanList.get(0).getSaleCompany()); //所属公司
                partEntity.setSaleMaxPrice(node.partsBeanList.get(0).getSaleMaxPrice()); //零售指导价
                partEntity.setPartPicture(node.partsBeanList.get(0).getPartPicture());

                maintiantainPartEntities.add(partEntity);
            }
            return GsonUtils.obj2Json(maintiantainPartEntities);
        }
        return "";
    }

    /**
     * Each call returns a new filter, all sharing filterPattern.
     */
    @Override
    public InputFilter getInputFilter() {

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // matches() needs every character of the inserted text to match, so a chunk is
                // kept only when it consists wholly of allowed characters. Any other chunk is
                // dropped. For example, "a1" and "12" both become "".
                Matcher matcher = filterPattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }

                // Returning null tells Android to keep the inserted text as typed.
                return null;
            }
        };
    }

    /**
     * Shows the reservation-conflict dialog for the maintenance order shape, with three buttons:
     * change time, change items, or dismiss.
     */
    @Override
    public void showExceedingAvailableDialog(final CreateMaintainOrderReq model, final String desc) {

        // One dialog instance is shared by both overloads and is built on first use only. The
        // message text is written on every call.
        if (mExceedingDialog == null) {
            mExceedingDialog = new SaicSimpleDialog(mActivity
                    , R.layout.maintain_dialog_order_exceeding_available_hours
                    , R.style.ContractFileDialogStyle, Gravity.CENTER);
        }

        // The message text is the server's error message passed in as desc.
        TextView msg = (TextView) mExceedingDialog.getView().findViewById(R.id.tv_msg);
        msg.setText(desc);

        // Packs the order's current reservation date and period, its dealer code and this page's
        // route as the source, then opens the time picker for a result with request code 102 on
        // mActivity.
        mExceedingDialog.addClickListener(R.id.modify_time, (DialogInterface dialogInterface, View view) -> {

            mExceedingDialog.dismiss();
            MainToShopTimeBean bean = new MainToShopTimeBean();
            bean.date = model.getOrder().reservationDate;
            bean.time = model.getOrder().reservationPeriod;
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_date_time_key", bean);
            bundle.putString("key_dealer_code", model.ascCode);
            bundle.putString("from_activity", "/mgMaintainn/maintainOrderConfirmPage");
            RouterManager.navigationForResult(mActivity
                    , "/mgMaintainn/maintainetoshoptimepage"
                    , 102, bundle);
        });
        // Closing the activity leaves the confirmation page entirely, so the user can change the
        // chosen services.
        mExceedingDialog.addClickListener(R.id.modify_project, (DialogInterface dialogInterface, View view) -> {

            mExceedingDialog.dismiss();
            mActivity.finish();
        });
        // Only closes the dialog; the order stays unsent.
        mExceedingDialog.addClickListener(R.id.i_knew, (DialogInterface dialogInterface, View view) -> {

            mExceedingDialog.dismiss();
        });

        mExceedingDialog.show();

    }

    /**
     * Same dialog and buttons as the CreateMaintainOrderReq overload, but the reservation date and
     * period come from the create_order field.
     */
    @Override
    public void showExceedingAvailableDialog(final CreateOrderReq model, final String desc) {

        if (mExceedingDialog == null) {
            mExceedingDialog = new SaicSimpleDialog(mActivity
                    , R.layout.maintain_dialog_order_exceeding_available_hours
                    , R.style.ContractFileDialogStyle, Gravity.CENTER);
        }

        TextView msg = (TextView) mExceedingDialog.getView().findViewById(R.id.tv_msg);
        msg.setText(desc);

        mExceedingDialog.addClickListener(R.id.modify_time, (DialogInterface dialogInterface, View view) -> {

            mExceedingDialog.dismiss();
            MainToShopTimeBean bean = new MainToShopTimeBean();
            bean.date = model.create_order.reservationDate;
            bean.time = model.create_order.reservationPeriod;
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_date_time_key", bean);
            bundle.putString("key_dealer_code", model.ascCode);
            bundle.putString("from_activity", "/mgMaintainn/maintainOrderConfirmPage");
            RouterManager.navigationForResult(mActivity
                    , "/mgMaintainn/maintainetoshoptimepage"
                    , 102, bundle);
        });
        mExceedingDialog.addClickListener(R.id.modify_project, (DialogInterface dialogInterface, View view) -> {

            mExceedingDialog.dismiss();
            mActivity.finish();
        });
        mExceedingDialog.addClickListener(R.id.i_knew, (DialogInterface dialogInterface, View view) -> {

            mExceedingDialog.dismiss();
        });

        mExceedingDialog.show();

    }

    /**
     * Uses MGDialog with fixed string resources for title, message and buttons; the server text in
     * desc is not displayed. The lambda dismisses the dialog and opens the time picker with the
     * same bundle keys and request code 102 as the available-hours dialog.
     */
    @Override
    public void showExceedingBusinessDialog(final CreateMaintainOrderReq model, String desc) {

        MGDialog.showConfirmDialog(mActivity, UIUtils.getString(R.string.maintain_dialog_tips)
                , UIUtils.getString(R.string.maintain_dialog_exceeding_business_msg)
                , UIUtils.getString(R.string.maintain_dialog_iknow)
                , UIUtils.getString(R.string.maintain_dialog_reselect)
                , (View view, Dialog dialog) -> {
                    dialog.dismiss();

                    MainToShopTimeBean bean = new MainToShopTimeBean();
                    // The current date and period are passed so the time picker can start from the
                    // user's existing choice.
                    bean.date = model.getOrder().reservationDate;
                    bean.time = model.getOrder().reservationPeriod;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_date_time_key", bean);
                    bundle.putString("key_dealer_code", model.ascCode);
                    bundle.putString("from_activity", "/mgMaintainn/maintainOrderConfirmPage");
                    RouterManager.navigationForResult(mActivity
                            , "/mgMaintainn/maintainetoshoptimepage"
                            , 102, bundle);
                });
    }

    /**
     * Mirrors the CreateMaintainOrderReq overload, reading the reservation from create_order.
     */
    @Override
    public void showExceedingBusinessDialog(final CreateOrderReq model, String desc) {

        MGDialog.showConfirmDialog(mActivity, UIUtils.getString(R.string.maintain_dialog_tips)
                , UIUtils.getString(R.string.maintain_dialog_exceeding_business_msg)
                , UIUtils.getString(R.string.maintain_dialog_iknow)
                , UIUtils.getString(R.string.maintain_dialog_reselect)
                , (View view, Dialog dialog) -> {
                    dialog.dismiss();

                    MainToShopTimeBean bean = new MainToShopTimeBean();
                    bean.date = model.create_order.reservationDate;
                    bean.time = model.create_order.reservationPeriod;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_date_time_key", bean);
                    bundle.putString("key_dealer_code", model.ascCode);
                    bundle.putString("from_activity", "/mgMaintainn/maintainOrderConfirmPage");
                    RouterManager.navigationForResult(mActivity
                            , "/mgMaintainn/maintainetoshoptimepage"
                            , 102, bundle);
                });
    }

    /**
     * Opens the service list page with the given parts, passed as a Serializable ArrayList under
     * the key service_entiy, and a title from the maintain_service_list string; no result is
     * requested.
     */
    @Override
    public void checkProduct(ArrayList<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> itemsDetails) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("service_entiy", itemsDetails);
        bundle.putString("key_ds_use_html_title", mActivity.getResources().getString(R.string.maintain_service_list));
        RouterManager.navigation("/mgMaintainn/maintainServiceListPage", bundle);
    }

    /**
     * Releases the reference to the view.
     */
    @Override
    public void destroy() {
        // getCouponList checks mView and does nothing once it is null.
        mView = null;
    }
}
