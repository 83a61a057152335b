/*
 * Loads the maintenance service list for a vehicle and turns it into a two-level tree for the
 * view. Each category becomes a first-level node, with one second-level node for each of its
 * services. getMaintainServiceList fetches with the user token and applies the shared scheduler
 * and view-lifecycle transformers. It then passes responses that have a service combo to
 * handleMaintainServiceListData, which builds the tree and calls loadServiceListSucess.
 * checkProduct separately opens the parts-selection page for a chosen service node. It passes the
 * service bean and a title string from resources in a Bundle. After destroy drops the view, new
 * list requests return at once.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.provider.MaintainFirstNode;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainAllCarsContract;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaintainAllCarsPresenter implements MaintainAllCarsContract.Presenter {

    private MaintainAllCarsContract.View mView;
    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    /**
     * Used only to read the parts-page title string in checkProduct.
     */
    private Context mContext;

    @Inject
    public MaintainAllCarsPresenter(MaintainDataManager dataManager,
                                    MaintainAllCarsContract.View view,
                                    LoginService loginService,
                                    Context context) {
        mView = view;
        mLoginService = loginService;
        mDataManager = dataManager;
        mContext = context;
    }


    @Override
    public void destroy() {
        mView = null;
    }

    /**
     * 获取保养服务列表
     *
     * @param vin vin码
     */
    @Override
    public void getMaintainServiceList(String vin, String maintainHistoryFlag, String fourInsTypeId) {
        // Returns without requesting once destroy has cleared the view.
        if (mView == null) {
            return;
        }
        // An empty or null type id is sent as "0"; any other value is passed through unchanged.
        mDataManager.getMaintainServiceList(mLoginService.getUserToken(), vin, maintainHistoryFlag, TextUtils.isEmpty(fourInsTypeId) ? "0" : fourInsTypeId)
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .subscribe(maintainServiceListResponseBean -> {
                            // A missing combo is reported to the view as success with a null list,
                            // not as an error.
                            if (maintainServiceListResponseBean.getData().getMaintenanceServiceCombo() != null) {
                                handleMaintainServiceListData(maintainServiceListResponseBean);
                            } else {
                                mView.loadServiceListSucess(null);
                            }
                        },
                        // 失败
                        throwable -> {
                            // Request errors pass only the throwable's message to the view.
                            mView.loadServiceError(throwable.getMessage());
                        });
    }

    @Override
    public void checkProduct(MaintainSecondNode maintainSecondNode) {
        Bundle params = new Bundle();
        // The service bean travels as a Serializable under the key spelled "service_entiy"; the
        // receiving page reads these literal keys.
        params.putSerializable("service_entiy", maintainSecondNode.serviceBean);
        params.putString("key_ds_use_html_title", mContext.getResources().getString(R.string.maintain_select_commodity));
        RouterManager.navigation("/mgMaintainn/maintainSelectPartsListPage", params);
    }

    private void handleMaintainServiceListData(MaintainServiceListResponseBean res) {
        try {
            // Returns without any view callback when the response or its data is null.
            if (null == res || null == res.getData()) {
                return;
            }
            List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean> categoryList_bean = res.getData().getMaintenanceServiceCombo().getCategorys();
            // An empty category list also ends without a view callback.
            if (categoryList_bean.size() > 0) {
                List<MaintainFirstNode> list = new ArrayList<>();
                for (int i = 0; i < categoryList_bean.size(); i++) {
                    // Each first-level node gets the category name and its service count; a
                    // category with 3 services gives a node with count 3 and three children.
                    MaintainFirstNode first = new MaintainFirstNode(categoryList_bean.get(i).getCategoryName(), categoryList_bean.get(i).getServices().size());
                    List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean> servicesBean = categoryList_bean.get(i).getServices();
                    for (int j = 0; j < servicesBean.size(); j++) {
                        MaintainSecondNode secondNode = new MaintainSecondNode();
                        MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean serviceBean = servicesBean.get(j);
                        // The node holds the same bean object the response holds, so the status
                        // written on the next line is set on the response's own bean.
                        secondNode.serviceBean = serviceBean;
                        // Records the status as it arrived into the origin status field of that
                        // bean.
                        secondNode.serviceBean.setOriginServiceStatus(serviceBean.getServiceStatus());

                        secondNode.partsBeanList = serviceBean.getParts();
                        // Every node built from this list is marked with the all-cars flag.
                        secondNode.bAllCar = true;
                        first.addNode(secondNode);
                    }
                    list.add(first);
                }
                mView.loadServiceListSucess(list);
            }
        } catch (Exception e) {
            if (mView != null) {
                mView.loadServiceError(e.getMessage());
            }
        }
    }
}
