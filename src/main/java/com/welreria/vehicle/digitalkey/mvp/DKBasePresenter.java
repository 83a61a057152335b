package com.welreria.vehicle.digitalkey.mvp;

/**
 * 功  能:数字钥匙公共 presenter 层，持有 view
 */
public class DKBasePresenter<V extends DKBaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
