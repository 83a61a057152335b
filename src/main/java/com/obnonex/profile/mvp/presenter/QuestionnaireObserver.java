/*
 * Maybe observer that feeds questionnaire links to the profile main screen. On success it appends
 * the login token to each non-empty link and shows the bean, while a null bean or an error hides
 * the questionnaire. Each path reads the view through ProfileMainFragmentPresenter.viewOf and
 * stops if it is null.
 */
package com.obnonex.profile.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.bean.remoteresponse.mine.QuestionnaireResponseBean;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RxUtils;

class QuestionnaireObserver extends RxUtils.SimpleMaybeObserver<QuestionnaireResponseBean.DataBean> {

    /**
     * The presenter's view is looked up again on each callback, so a view that was detached in the
     * meantime is noticed.
     */
    final ProfileMainFragmentPresenter outer;

    QuestionnaireObserver(ProfileMainFragmentPresenter presenter,
            boolean showLoading) {
        super(showLoading);
        this.outer = presenter;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // The base class's error handling runs first, then the questionnaire section is hidden.
        if (ProfileMainFragmentPresenter.viewOf(this.outer) == null) {
            return;
        }
        ProfileMainFragmentPresenter.viewOf(this.outer).hideQuestionnaire();
    }

    @Override
    public void onSuccess(QuestionnaireResponseBean.DataBean bean) {
        if (bean != null) {
            String link = bean.getDistributor();
            if (!TextUtils.isEmpty(link)) {
                // A link L becomes L?token=T, with T the current login token; empty links stay
                // unchanged.
                bean.setDistributor(link + "?token=" + LoginUserUtil.getUserToken());
            }

            link = bean.getAfter();
            if (!TextUtils.isEmpty(link)) {
                bean.setAfter(link + "?token=" + LoginUserUtil.getUserToken());
            }

            // The links are rewritten even when no view is attached, because this check comes
            // after the rewrite.
            if (ProfileMainFragmentPresenter.viewOf(this.outer) == null) {
                return;
            }
            ProfileMainFragmentPresenter.viewOf(this.outer).showQuestionnaire(bean);
        } else {
            if (ProfileMainFragmentPresenter.viewOf(this.outer) == null) {
                return;
            }
            ProfileMainFragmentPresenter.viewOf(this.outer).hideQuestionnaire();
        }

    }
}
