/*
 * Fetches a service order form by id and flattens it into one list of AttorneyFormEntity rows for
 * the view to render. getAttorneyFormDetail requests with the user token and runs
 * dataTransformation on success; any exception from that step goes to onRequestFail.
 * dataTransformation emits rows in a fixed order. First come ten order-info rows labelled by
 * mOrderInfoKey, then cost rows for confirmed projects and attached items, then a total row. After
 * that come rows for unconfirmed projects, and finally a bottom row when an order URL exists.
 * destroy clears the view reference.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.entiy.AttorneyFormEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainAttorneyFormContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.service.MaintainAttorneyFormResponseBean;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @description: 服务委托书
 **/
public class MaintainAttorneyFormPresenter implements MaintainAttorneyFormContract.Presenter {

    MaintainAttorneyFormContract.View mView;
    private LoginService mLoginService;
    private MaintainDataManager mDataManager;
    /**
     * Labels for the order-info rows; each label's index is the case number in
     * dataTransformation's switch that supplies its value, so reordering or adding labels needs
     * the switch changed to match.
     */
    private String[] mOrderInfoKey = new String[]{"服务状态", "预计交车时间", "保养预约单", "服务委托书单号", "车牌", "vin", "里程", "服务中心", "服务顾问", "服务中心地址"};

    @Inject
    public MaintainAttorneyFormPresenter(MaintainDataManager dataManager, MaintainAttorneyFormContract.View view, LoginService loginService) {
        mDataManager = dataManager;
        mView = view;
        mLoginService = loginService;
    }

    @Override
    public void getAttorneyFormDetail(String id) {
        mDataManager.getAttorneyForm(id, mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppDisposable<MaintainAttorneyFormResponseBean>() {
                    @Override
                    public void onSuccess(MaintainAttorneyFormResponseBean r) {
                        try {
                            // Exceptions thrown while transforming, such as from a null response
                            // bean, reach onRequestFail instead of escaping the callback.
                            List<AttorneyFormEntity> data = dataTransformation(r);
                            mView.onAttorneyFormSuccess(data);
                        } catch (Exception e) {
                            mView.onRequestFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        mView.onRequestFail(e.getMessage());
                    }
                });

    }

    @Override
    public void destroy() {
        mView = null;
    }

    /**
     * Returns an empty list when the outer or inner data object is null; otherwise the list always
     * contains the ten info rows and a total row, even when there are no projects or attached
     * items.
     */
    final List<AttorneyFormEntity> dataTransformation(MaintainAttorneyFormResponseBean r) {
        List<AttorneyFormEntity> data = new ArrayList<>();
        AttorneyFormEntity entity;
        MaintainAttorneyFormResponseBean.DataBeanX response = r.getData();
        if (response != null) {
            MaintainAttorneyFormResponseBean.DataBeanX.DataBean dataBean = response.getData();
            if (dataBean == null) {
                return data;
            }
            //数据转换
            List<MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderProjectListBean> trustOrderProjectList = dataBean.getTrustOrderProjectList();
            // Every row in this section carries its label as the part name, the order-info flag
            // and the field value as text.
            for (int i = 0; i < mOrderInfoKey.length; i++) {
                entity = new AttorneyFormEntity();
                entity.setPartName(mOrderInfoKey[i]);
                String value = "";
                switch (i) {
                    case 0:
                        value = Utils.statusToText(dataBean.getMaintainStatus());
                        break;
                    case 1:
                        value = Utils.dateToStrLongOther(dataBean.getExpectedDeliveryTime());
                        break;
                    case 2:
                        value = dataBean.getReservationOrderNo();
                        break;
                    case 3:
                        value = dataBean.getMaintainNo();
                        break;
                    case 4:
                        value = dataBean.getPlateNumber();
                        break;
                    case 5:
                        value = Utils.getVin(dataBean.getVin());
                        break;
                    case 6:
                        // String concatenation turns the mileage into text.
                        value = dataBean.getInMileage() + "";
                        break;
                    case 7:
                        value = dataBean.getDealerName();
                        break;
                    case 8:
                        value = dataBean.getSaName();
                        break;
                    case 9:
                        value = dataBean.getDealerAddress();
                        break;
                }
                entity.setOrderInfo(true);
                // The two setOrderInfo overloads set the order-info flag and the value text
                // respectively.
                entity.setOrderInfo(value);
                data.add(entity);
            }
            // Running sum of the discounted part and labor amounts of confirmed projects plus the
            // original amounts of attached items; it feeds the total row.
            double totalAmount = 0;
            // Cost rows and suggested rows are collected in separate lists so they can be placed
            // before and after the total row at the end.
            List<AttorneyFormEntity> costList = new ArrayList<>();
            //建议更换项目
            List<AttorneyFormEntity> lossList = new ArrayList<>();
            if (trustOrderProjectList != null) {
                for (int i = 0; i < trustOrderProjectList.size(); i++) {
                    MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderProjectListBean projectListBean = trustOrderProjectList.get(i);
                    entity = new AttorneyFormEntity();
                    entity.setPartName(projectListBean.getName());
                    // Only projects whose confirmation flag is the string "1" become cost rows;
                    // any other value, including null, puts the project in the suggested list with
                    // no amount set.
                    if ("1".equals(projectListBean.getIsConfirmed())) {
                        double singlePartTotal = 0;
                        //配件
                        List<MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderProjectListBean.TrustOrderPartListBean> trustOrderPartList = projectListBean.getTrustOrderPartList();
                        if (trustOrderPartList != null) {
                            for (int j = 0; j < trustOrderPartList.size(); j++) {
                                MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderProjectListBean.TrustOrderPartListBean part = trustOrderPartList.get(j);
                                // Null parts are skipped when summing.
                                if (part != null) {
                                    singlePartTotal = singlePartTotal + part.getDiscountedAmount();
                                    totalAmount = totalAmount + part.getDiscountedAmount();
                                }
                            }
                        }
                        //工时
                        List<MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderProjectListBean.TrustOrderHourListBean> trustOrderHourList = projectListBean.getTrustOrderHourList();
                        if (trustOrderHourList != null) {
                            for (MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderProjectListBean.TrustOrderHourListBean hour : trustOrderHourList) {
                                singlePartTotal = singlePartTotal + hour.getDiscountedAmount();
                                totalAmount = totalAmount + hour.getDiscountedAmount();
                            }
                        }
                        // The project amount is its parts plus labor, formatted with
                        // Utils.doubleFormatTwo; parts of 100.5 and 20 plus labor of 50 give 170.5
                        // before formatting.
                        entity.setDiscountedAmount(Utils.doubleFormatTwo(singlePartTotal));
                        // Only the first row added to costList carries the section heading and a
                        // true title flag, and later rows get false. Attached items later join the
                        // same list, so the heading appears once for both kinds.
                        if (costList.size() == 0) {
                            entity.setTitle("自费服务项目及预估费用（含工时费）");
                            entity.setTitle(true);
                        } else {
                            entity.setTitle(false);
                        }
                        costList.add(entity);
                    } else {
                        // The suggested section gets its own heading on its first row, and each of
                        // its rows is flagged as a loss service.
                        if (lossList.size() == 0) {
                            entity.setTitle("建议更换项目");
                            entity.setTitle(true);
                        } else {
                            entity.setTitle(false);
                        }
                        entity.setLossService(true);
                        lossList.add(entity);
                    }
                }
            }
            //附加项目
            List<MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderAttachedListBean> trustOrderAttachedList = dataBean.getTrustOrderAttachedList();
            if (trustOrderAttachedList != null) {
                for (int i = 0; i < trustOrderAttachedList.size(); i++) {
                    MaintainAttorneyFormResponseBean.DataBeanX.DataBean.TrustOrderAttachedListBean attachedListBean = trustOrderAttachedList.get(i);
                    entity = new AttorneyFormEntity();
                    // A new entity is created for each entry, but it is filled and added only when
                    // the entry is non-null.
                    if (attachedListBean != null) {
                        entity.setPartName(attachedListBean.getName());
                        // Attached items show their original amount as plain concatenated text,
                        // while project rows go through doubleFormatTwo; the same original amount
                        // is added to the total.
                        entity.setDiscountedAmount(attachedListBean.getOriginalAmount() + "");
                        totalAmount = totalAmount + attachedListBean.getOriginalAmount();
                        if (costList.size() == 0) {
                            entity.setTitle("自费服务项目及预估费用（含工时费）");
                            entity.setTitle(true);
                        } else {
                            entity.setTitle(false);
                        }
                        costList.add(entity);
                    }
                }
            }
            // Cost rows precede the total row and suggested rows follow it; suggested rows never
            // add to totalAmount.
            data.addAll(costList);
            entity = new AttorneyFormEntity();
            entity.setTotalAmount(true);
            // For example, a confirmed project of 170.5 plus an attached item of 30 gives a total
            // of 200.5, formatted by doubleFormatTwo.
            entity.setDiscountedAmount(Utils.doubleFormatTwo(totalAmount));
            data.add(entity);
            data.addAll(lossList);

            // The bottom row with the order URL is appended only for a non-empty URL, so when
            // present it is always the last row.
            if (!TextUtils.isEmpty(dataBean.getOrderUrl())) {
                AttorneyFormEntity orderUrlEntity = new AttorneyFormEntity();
                orderUrlEntity.setOrderUrl(dataBean.getOrderUrl());
                orderUrlEntity.setBottomView(true);
                data.add(orderUrlEntity);
            }

        }
        return data;
    }

}
