/*
 * Groups two screens: a city list fetched with request parameters and shown through
 * ICityPickerView, and a profile editor whose presenter loads, updates and uploads an avatar,
 * reporting back through IProfileEditView. Both presenters are abstract classes, so subclasses
 * inherit the onSubscribe forwarding.
 */
package com.obnonex.profile.mvp.contract;

import com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo;
import com.obnonex.bean.remoteresponse.account.ProfileEditResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.profile.entity.CityInfo;

import java.util.List;
import java.util.Map;

/**
 * 描述 城市选择
 */
public interface ProfileCityPickerContract {
    interface ICityPickerView extends BaseView {
        void showCityInfo(List<CityInfo.DataBean> cityInfo);
    }
    /**
     * Implements the raw BasePresenter type, so onSubscribe takes a plain BaseView rather than a
     * specific view type.
     */
    abstract class AbstractCityPickerPresenter implements BasePresenter {
        public AbstractCityPickerPresenter() {
        }

        public abstract void getCityInfo(Map<String, String> params);

        @Override
        public void onSubscribe(BaseView view) {
            BasePresenter.super.onSubscribe(view);
        }
    }

    interface IProfileEditView extends BaseView {
        void getUserInfoSuccess(PersonalSpaceInfo personalSpaceInfo);

        void getUserInfoFailed(String errorCode, String msg);

        void updUserInfoSuccess(ProfileEditResponseBean profileEditResponseBean);

        void updUserInfoFailure(int errorCode, String message);

        void uploadPhotoFileSuccess(String photoUrl);

    }
    /**
     * Subclasses supply avatar upload, user info fetch and update; the update failure callback
     * carries an int code while the fetch failure carries a String code.
     */
    abstract class AbstractProfileEditPresenter implements BasePresenter {
        public AbstractProfileEditPresenter() {
        }

        public abstract void uploadPhoto( String mAvatarString,boolean isShowToast);

        public abstract void getUserInfo();

        public abstract void updUserInfo(String nickName,String sex,String age,String cityId,String desc,String mAvatar);

        @Override
        public void onSubscribe(BaseView view) {
            BasePresenter.super.onSubscribe(view);
        }
    }
}
