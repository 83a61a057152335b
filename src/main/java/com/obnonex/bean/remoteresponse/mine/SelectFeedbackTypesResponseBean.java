package com.obnonex.bean.remoteresponse.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * 意见反馈类型
 */
public class SelectFeedbackTypesResponseBean extends BaseResponseBean<List<SelectFeedbackTypesResponseBean.DataBean>> {

    /**
     * 一种反馈类型：code 与反馈记录的 fb_type 对应，app_desc 为显示名称
     */
    public static class DataBean implements IResponseBean, Parcelable {
        private String code;
        private String app_desc;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            code = in.readString();
            app_desc = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(app_desc);
        }
    }
}
