/*
 * Defines the profile main page: the presenter loads user details, sign-in state, score, unread
 * messages, binding, questionnaire, vehicle and entrance data and hands each result to a matching
 * update, show or hide method on the view, while most of its other methods open other pages or
 * services. Every presenter method returns void except isLogin, so apart from that check, results
 * reach the page through view callbacks. The drive-info and publish/comment view methods have
 * empty default bodies, so a view that ignores them need not implement them.
 */
package com.obnonex.profile.mvp.contract;

import androidx.appcompat.app.AppCompatActivity;

import com.obnonex.bean.remoteresponse.mine.QuestionnaireResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.profile.entity.vo.DriveInfoViewData;
import com.obnonex.profile.entity.vo.PublishAndCommentNumViewData;
import com.trello.rxlifecycle4.LifecycleTransformer;

public interface ProfileMainFragmentContract {


    interface View extends BaseView {
        /**
         * 隐藏车辆编号
         */
        void hideCarProjectCode();

        /**
         * 显示车辆编号
         */
        void showCarProjectCode(boolean isShow,String projectCode);

        /**
         * 更新用户头像
         *
         * @param imgUrl
         */
        void updateAvatar(String imgUrl);

        /**
         * 更新用户名
         */
        void updateUserName(String userName);

        void updateSignInStatus(boolean hasSignIn, boolean isSigned);

        /**
         * The score arrives as a String, so any number formatting happens before this call.
         */
        void updateScoreCount(String tagValue);

        /**
         * Unread messages arrive as an int count, unlike the score, which is passed as a String.
         */
        void updateUnReadMessageCount(int usersUnRead);

        /**
         * 隐藏绑定信息
         */
        void hideBindInfo();

        /**
         * 显示绑定信息
         */
        void showBindInfo();

        /**
         * 展示兴趣问卷
         *
         * @param questionnaireData
         */
        void showQuestionnaire(QuestionnaireResponseBean.DataBean questionnaireData);

        /**
         * 隐藏兴趣问卷
         */
        void hideQuestionnaire();

        /**
         * Receives a bare boolean result; no detail beyond matched or not reaches the view.
         */
        void checkIsMatched(boolean data);

        void showAiEntrance();
        void showTravelEntrance();


        /**
         * Returns a raw RxLifecycle transformer that the presenter can compose into its requests
         * so they end with the page's lifecycle; being raw, it is not checked against the stream's
         * element type.
         */
        LifecycleTransformer bindToMyLifecycle();

        void resetProfileInfo();

        /**
         * Only a visibility flag is passed; no message content reaches the view through this call.
         */
        void showTrialMessage(boolean show);

        /**
         * 显示车辆详情
         */
        default void showDriveInfo(DriveInfoViewData driveInfo) {
        }

        /**
         * 隐藏车辆详情
         */
        default void hideDriveInfo() {
        }


        /**
         * 显示发布&留言数量
         */
        default void showPublishAndCommentNum(PublishAndCommentNumViewData data) {
        }

    }

    /**
     * Typed with this contract's View, so onSubscribe and any other BasePresenter method taking
     * the view get this page's callbacks rather than a bare BaseView.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 更新用户个人信息
         */
        void updateProfileInfo();

        /**
         * 跳转到优惠券页面
         */
        void goToCoupon();

        /**
         * 跳转到购车订单页面
         */
        void goToOrder();

        /**
         * 跳转消息中心
         */
        void goToMessage();

        /**
         * 跳转任务积分
         */
        void goToScore();

        /**
         * 跳转签到或做任务
         */
        void goToSignInOrDoTask(boolean isSignIn);

        /**
         * 跳转我的试驾
         */
        void goToTrail();

        /**
         * 跳转设置
         */
        void goToSetting();

        /**
         * 跳转个人资料页
         */
        void goToProfileEdit();

        /**
         * 跳转意见反馈页
         */
        void goToFeedback();

        /**
         * 跳转到登录注册页
         */
        void goToLoginOrRegister();

        /**
         * 拨打热线
         */
        void callTelephone();

        /**
         * 前往在线客服页
         */
        void goToCustomService();

        /**
         * 清除登录信息
         */
        void clearLoginInfo();

        /**
         * 跳转到抖音公众号页面
         */
        void gotoDouyin();

        /**
         * 跳转认证列表
         */
        void gotoAuthenticateList();

        /**
         * 立即认证
         */
        void gotoAuthenticateNow();

        /**
         * 权益/授权
         */
        void gotoAuthOrRights();

        /**
         * 跳转出行首页
         */
        void gotoTravelHomePage(AppCompatActivity activity);

        /**
         * 我的奖品
         */
        void gotoMyPrize();

        /**
         * 去微博活动
         */
        void gotoWeibo();

        /**
         * 去微信公众号
         */
        void gotoWechat();

        /**
         * 更新签到标识
         */
        void updateSignInStatus();

        /**
         * 更新积分数
         */
        void updateScoreCount();

        /**
         * 更新Message标识
         */
        void updateMessageCount();

        /**
         * 跳转隐私政策
         */
        void goToPrivatePolicy();

        /**
         * 跳转条款与条件
         */
        void goToTermsAndCondition();

        /**
         * 跳转车主手册
         */
        void goToOwnerManual();

        /**
         * 更新绑定信息
         */
        void updateBindInfo();

        /**
         * 更新绑定的VIN信息
         */
        void updateBoundVinInfo();

        /**
         * 获取问卷
         */
        void updateQuestionnaire();

        /**
         * 跳转问卷页（两种情况）
         */
        void goQuestionnaire(String id, String name);

        /**
         * 是否显示我的权益
         */
        void isShowMyRights();

        /**
         * 跳转我的预约
         */
        void queryMyBookingList();

        void gioPitnamEEvent(String behavior);

        void getAiEntranceInfo();

        /**
         * Like gotoTravelHomePage, needs an AppCompatActivity from the caller; the other
         * navigation methods take no activity, only strings, a boolean or nothing.
         */
        void gotoAi(AppCompatActivity mActivity);

        void checkPmAuthority();

        void getTrailMessage();

        void updateVehicleProjectCodeShowHideStatus();

        void updateDefaultCar();

        void updateLoginStatus();


        /**
         * The only presenter method with a return value, so login state can be checked
         * synchronously instead of waiting for a view callback.
         */
        boolean isLogin();

        /**
         * 获取发布&留言数量
         */
        void getPublishAndCommentNum();

        /**
         * 跳转推荐有礼
         */
        void gotoRecommendPolite();


        /**
         * 查看车辆详情
         */
        void gotoDriveDetail(String vinCode);

    }

}
