package com.obnonex.profile.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.bean.remoteresponse.mine.QuestionnaireResponseBean;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RxUtils;

/**
 * Result handler for the questionnaire request. Every path checks that the view is still present
 * before touching it.
 */
class ProfileMainFragmentPresenter$8 extends RxUtils.SimpleMaybeObserver<QuestionnaireResponseBean.DataBean> {

    final ProfileMainFragmentPresenter outer;

    ProfileMainFragmentPresenter$8(ProfileMainFragmentPresenter presenter,
            boolean showLoading) {
        super(showLoading);
        this.outer = presenter;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        if (ProfileMainFragmentPresenter.access$000(this.outer) == null) {
            return;
        }
        ProfileMainFragmentPresenter.access$000(this.outer).hideQuestionnaire();
    }

    @Override
    public void onSuccess(QuestionnaireResponseBean.DataBean bean) {
        if (bean != null) {
            // The user token is added as a query string, so "page" becomes "page?token=T". An
            // empty link is left as is.
            String str = bean.getDistributor();
            if (!TextUtils.isEmpty(str)) {
                bean.setDistributor(str + "?token=" + LoginUserUtil.getUserToken());
            }

            str = bean.getAfter();
            if (!TextUtils.isEmpty(str)) {
                bean.setAfter(str + "?token=" + LoginUserUtil.getUserToken());
            }

            if (ProfileMainFragmentPresenter.access$000(this.outer) == null) {
                return;
            }
            ProfileMainFragmentPresenter.access$000(this.outer).showQuestionnaire(bean);
        } else {
            if (ProfileMainFragmentPresenter.access$000(this.outer) == null) {
                return;
            }
            ProfileMainFragmentPresenter.access$000(this.outer).hideQuestionnaire();
        }

    }
}
