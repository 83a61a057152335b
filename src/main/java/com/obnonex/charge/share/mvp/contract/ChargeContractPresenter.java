package com.obnonex.charge.share.mvp.contract;

import com.obnonex.charge.base.BaseChargePresenter;
import com.obnonex.charge.base.BaseChargeView;
import com.obnonex.common.model.http.BaseResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 充电各页面 Presenter 的公共部分：请求结果按 code 分为 onSuccess / onError
 */
public abstract class ChargeContractPresenter<V extends BaseChargeView> extends BaseChargePresenter<V> {

    /** 成功的返回码 */
    public static final String SUCCESS_CODE = "200";

    public ChargeContractPresenter(V view) {
        super(view);
    }

    /**
     * @param <T> data 的类型
     */
    public abstract class CustomConsumer<T> implements Observer<BaseResponse<T>> {

        /** 失败时是否提示 message */
        private final boolean showError;

        public CustomConsumer(boolean showError) {
            this.showError = showError;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(BaseResponse<T> response) {
            if (view == null) {
                return;
            }
            if (SUCCESS_CODE.equals(response.getCode())) {
                onSuccess(response.getData(), response.getMessage());
            } else {
                fail(response.getCode(), response.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                fail("-1", "网络异常，请稍后重试");
            }
        }

        @Override
        public void onComplete() {
        }

        private void fail(String code, String msg) {
            if (showError) {
                showToast(msg);
            }
            onError(code, msg);
        }

        public abstract void onSuccess(T data, String msg);

        public abstract void onError(String code, String msg);
    }
}
