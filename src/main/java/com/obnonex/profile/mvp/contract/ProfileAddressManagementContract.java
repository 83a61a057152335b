package com.obnonex.profile.mvp.contract;

import com.obnonex.bean.remoteresponse.account.ReceiptAddressResp;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

/**
 * Contract for the address screens. One presenter serves both the list view and the add/edit view.
 */
public interface ProfileAddressManagementContract {

    interface View extends BaseView {
        public void showAddressListSuccess(List<ReceiptAddressResp.DataBean> data);

        /**
         * The presenter binds its requests to this activity's lifecycle, so this must return a
         * live activity whenever a request is made.
         */
        BaseMVPActivity getActivity();
    }
    interface AddOrEditAddressView extends BaseView {

        BaseMVPActivity getActivity();

    }

    interface Presenter extends BasePresenter<View> {
        void getReceiptAddressList();
        /**
         * 更新收货地址
         *
         * @param id             地址id
         * @param name           名字
         * @param phone          收件电话
         * @param regionCodes    区域编码
         * @param address        详细地址
         * @param defaultAddress 是否为默认地址
         */
        void updateAddress(String id,
                           String name,
                           String phone,
                           String[] regionCodes,
                           String address,
                           int defaultAddress);

        /**
         * 删除收货地址
         *
         * @param id 地址id
         */
        void delAddress(String id);

        /**
         * 新增收货地址
         *
         * @param name           名字
         * @param phone          收件电话
         * @param regionCodes    区域编码
         * @param address        详细地址
         * @param defaultAddress 是否为默认地址
         */
        void addAddress(String name,
                        String phone,
                        String[] regionCodes,
                        String address,
                        int defaultAddress);
    }
}
