/*
 * Drives the repair-request screen: it loads the user's bound cars and arrival times, runs the
 * fault part and fault description pickers, uploads photos, and submits the order. Selection state
 * lives in fields that the callbacks fill and createOrder later reads. getrepairInfo must finish
 * first, because it fills bindDtos and the default car. The part picker sets badDescId before
 * getBadDesc uses it, and a new part clears the chosen descriptions. Network calls run on the io
 * scheduler and deliver their results to the view on the main thread.
 */
package com.obnonex.appointrepair.mvp.presenter;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.api.Api;
import com.obnonex.appointrepair.api.ApiConstant;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.entiy.BadPartBean;
import com.obnonex.appointrepair.entiy.FaultSelectEntity;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.appointrepair.mvp.contract.RepairMainContract;
import com.obnonex.appointrepair.utils.Utils;
import com.obnonex.appointrepair.widget.RepairCommSelectDialog;
import com.obnonex.appointrepair.widget.RepairFaultSelectDialog;
import com.obnonex.appointrepair.widget.RepairFaultSelectPopBottomDialog;
import com.obnonex.bean.remoterequest.repair.CreateOrderRequestBean;
import com.obnonex.bean.remoteresponse.repair.CreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.bean.remoteresponse.repair.ArriveTimeResponseBean;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.SubscribeResCallBack;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MVP 报修模块主页面Presenter
 */
public class RepairMainPresenter implements RepairMainContract.Presenter {
    private View topAlphaView;
    /**
     * Parts currently chosen in the single-choice part dialog. Each new FaultSelectEntity is given
     * this list as its preselection.
     */
    private List<BadPartBean> selectedPartBeans = new ArrayList<>();

    /**
     * Descriptions chosen in the multi-choice dialog. The list is cleared whenever the selected
     * part changes, because descriptions depend on the part.
     */
    private List<BadPartBean> selectedDescBeans = new ArrayList<>();

    /**
     * Id of the selected part, sent as the query key in getBadDesc; it is -1 while no part is
     * selected.
     */
    private int badDescId = -1;

    /**
     * Strong bindings first, then weak ones. The index of each entry matches the label list sent
     * to loadVinListSucess, and showSelectDialog relies on that order.
     */
    private List<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> bindDtos;

    /**
     * Created once and then reused, so its click listener is registered only one time.
     */
    private RepairFaultSelectDialog faultPartDialog;

    private RepairFaultSelectPopBottomDialog faultDescDialog;

    /**
     * Empty string when the chosen car has no license number, even though the picker label falls
     * back to the VIN.
     */
    private String mCarNumber;

    private String mVin;

    private String mModel;

    private LoginService mLoginService;

    private RxAppCompatActivity mActivity;

    RepairMainContract.View mView;

    private RepairDataManager mDataManager;

    public RepairMainPresenter(RepairDataManager repairDataManager,
                               RepairMainContract.View view,
                               RxAppCompatActivity activity,
                               LoginService loginService) {
        mView = view;
        mLoginService = loginService;
        mDataManager = repairDataManager;
        mActivity = activity;
    }


    @Override
    public void getrepairInfo() {
        final List<Observable<? extends Object>> observables = new ArrayList<>();
        observables.add(mDataManager.fetchVinList(mLoginService.getUserToken()));
        observables.add(mDataManager.getArriveTime(mLoginService.getUserToken()));
        // merge emits the two responses in whichever order they arrive, so the handler tells them
        // apart by type. An error from either source ends the stream and reports loadFail.
        Observable
                .merge(observables)
                .compose(RxUtils.applyLastScheduler(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBean -> {
                    if (responseBean instanceof AllCarListResponseBean) {
                        AllCarListResponseBean response = (AllCarListResponseBean) responseBean;
                        if (response.getData() != null) {
                            bindDtos = new ArrayList<>();
                            AllCarListResponseBean.DataBean.DataBeanX data = response.getData().getDataX();
                            // Strong bindings are added before weak ones. For example, two strong
                            // and one weak give indices 0, 1 and 2 in that order.
                            if (Utils.nonEmptyList(data.getStrongBindDtos())) {
                                bindDtos.addAll(data.getStrongBindDtos());
                            }

                            if (Utils.nonEmptyList(data.getWeakBindUserDtos())) {
                                bindDtos.addAll(data.getWeakBindUserDtos());
                            }
                            if (Utils.nonEmptyList(bindDtos)) {
                                List<String> carNumberList = new ArrayList<>();
                                for (AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean bean : bindDtos) {
                                    // A car without a license number is labelled by its VIN, so
                                    // every entry has a visible label.
                                    carNumberList.add(TextUtils.isEmpty(bean.getLicenseNo()) ? bean.getVin() : bean.getLicenseNo());
                                }
                                mView.loadVinListSucess(carNumberList);
                                // The first car becomes the default selection until the user picks
                                // another one in showSelectDialog.
                                mCarNumber = TextUtils.isEmpty(bindDtos.get(0).getLicenseNo()) ? "" : bindDtos.get(0).getLicenseNo();
                                mModel = bindDtos.get(0).getSeriesName();
                                mVin = bindDtos.get(0).getVin();
                            }

                        }

                    } else if (responseBean instanceof ArriveTimeResponseBean) {
                        ArriveTimeResponseBean response = (ArriveTimeResponseBean) responseBean;
                        if (response.getData() != null) {
                            mView.loadArriveTimeSucess(response.getData().getData());
                        }
                    }
                }, throwable -> mView.loadFail(StringUtils.getString(R.string.no_net_info)));
    }

    @Override
    public void getBadParts() {
        // The part list is fetched fresh on every call. The returned list is shown with
        // selectedPartBeans as the preselection.
        mDataManager.getBadParts(mLoginService.getUserToken(), -1)
                .compose(RxUtils.applyLastScheduler(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bts -> {
                    if (bts.getData() != null) {
                        FaultSelectEntity faultSelectEntity = new FaultSelectEntity();
                        // Only one part can be chosen. Its id then becomes badDescId for the
                        // description lookup.
                        faultSelectEntity.setBlSingleChoice(true);
                        faultSelectEntity.setPartBeanList(bts.getData().getData());
                        faultSelectEntity.setSelectPartBeanList(selectedPartBeans);
                        if (faultPartDialog == null) {
                            faultPartDialog = new RepairFaultSelectDialog(mActivity);
                            // The lambda parameter shadows the field, so this.selectedPartBeans is
                            // needed to update the presenter's state.
                            faultPartDialog.setOnViewClickListener(selectedPartBeans -> {
                                if (Utils.nonEmptyList(selectedPartBeans)) {
                                    // Picking a different part from the one whose id is in
                                    // badDescId drops the old descriptions. Re-picking the same
                                    // part keeps them.
                                    if (badDescId != selectedPartBeans.get(0).getId()) {
                                        selectedDescBeans.clear();
                                        mView.showBadDesc("");
                                    }
                                    badDescId = selectedPartBeans.get(0).getId();
                                    this.selectedPartBeans = selectedPartBeans;
                                    mView.showBadPart(selectedPartBeans.get(0).getName());
                                } else {
                                    // An empty result resets everything to "no part" (-1), so both
                                    // labels are cleared as well.
                                    badDescId = -1;
                                    this.selectedPartBeans.clear();
                                    this.selectedDescBeans.clear();
                                    mView.showBadDesc("");
                                    mView.showBadPart("");
                                }
                            });
                        }

                        // If the dialog is already open, the new data is discarded rather than
                        // reloaded into it.
                        if(faultPartDialog.isShowing()) {
                            return;
                        }
                        faultPartDialog.setEntityData(faultSelectEntity);
                        faultPartDialog.setCanceledOnTouchOutside(true);
                        faultPartDialog.show();
                        VdsAgent.showDialog((Dialog) faultPartDialog);
                    } else {
                        // A response with no data is treated as a server error, and its error
                        // message is shown.
                        mView.loadFail(bts.getErr_resp().getMsg());
                    }
                }, throwable -> {
                    mView.loadFail(StringUtils.getString(R.string.no_net_info));
                });
    }

    /**
     * Dims the area above the bottom dialog. The overlay view is looked up once and cached.
     */
    private void showTopAlphaView() {
        StatusBarUtils.setImmersionBar(mActivity, 0, false, true);
        if (topAlphaView == null) {
            topAlphaView = mActivity.findViewById(R.id.viewAlpha);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topAlphaView.getLayoutParams();
        // The overlay height is the sum of the measured heights of the spacer and the toolbar. For
        // example, 24 + 56 gives 80 pixels.
        params.height = SizeUtils.getMeasuredHeight(mActivity.findViewById(R.id.viewSpace)) + SizeUtils.getMeasuredHeight(mActivity.findViewById(R.id.toolbar_common_layout));
        topAlphaView.setLayoutParams(params);
        topAlphaView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(topAlphaView, View.VISIBLE);
    }

    /**
     * Runs from the description dialog's dismiss listener. The null check covers a dismiss that
     * happens before showTopAlphaView has ever looked up the view.
     */
    final void hideTopAlphaView() {
        StatusBarUtils.setImmersionBar(mActivity, -1, false, true);
        if (topAlphaView != null) {
            topAlphaView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(topAlphaView, View.GONE);
        }
    }

    @Override
    public void getBadDesc() {
        // Uses badDescId from the part picker, so the results match the selected part. When no
        // part is chosen, -1 is sent.
        mDataManager.getBadDesc(mLoginService.getUserToken(), badDescId)
                .compose(RxUtils.applyLastScheduler(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bts -> {
                    if (bts.getData() != null) {
                        FaultSelectEntity faultSelectEntity = new FaultSelectEntity();
                        faultSelectEntity.setBlSingleChoice(false);
                        // The maximum number of selectable descriptions comes from the server
                        // response, not from the client.
                        faultSelectEntity.setMaxCount(bts.getData().getCount());
                        faultSelectEntity.setPartBeanList(bts.getData().getData());
                        faultSelectEntity.setSelectPartBeanList(selectedDescBeans);
                        // A new dialog is built when none exists or when no descriptions are
                        // selected, so an emptied selection starts from a fresh dialog.
                        if (faultDescDialog == null || !Utils.nonEmptyList(selectedDescBeans)) {
                            faultDescDialog = new RepairFaultSelectPopBottomDialog(mActivity, mActivity.findViewById(R.id.contentView));
                            faultDescDialog.setOnViewClickListener(selectedDescBeans -> {
                                if (Utils.nonEmptyList(selectedDescBeans)) {
                                    // Again the parameter shadows the field; the field is replaced
                                    // with the dialog's list.
                                    this.selectedDescBeans = selectedDescBeans;
                                    // Names are joined with the Chinese enumeration comma. For
                                    // example, the names A and B become A、B.
                                    mView.showBadDesc(Utils.listToStr(selectedDescBeans, BadPartBean::getName, "、"));
                                } else {
                                    this.selectedDescBeans.clear();
                                    mView.showBadDesc("");
                                }
                            });
                        }

                        if(faultDescDialog.isShowing()) {
                            return;
                        }
                        faultDescDialog.setEntityData(faultSelectEntity);
                        faultDescDialog.show();
                        // The overlay is shown after the dialog, and the dismiss listener below
                        // hides it again.
                        showTopAlphaView();
                        faultDescDialog.setOnDismissListener(new RepairFaultSelectPopBottomDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                hideTopAlphaView();
                            }
                        });
                    } else {
                        mView.loadFail(bts.getErr_resp().getMsg());
                    }
                }, throwable -> {
                    mView.loadFail(StringUtils.getString(R.string.no_net_info));
                });
    }

    @Override
    public void showSelectDialog(List<String> list, String title, String... tag) {
        RepairCommSelectDialog dialog = new RepairCommSelectDialog(mActivity, list, title);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        dialog.setOnViewClickListener((integer, s) -> {
            if ("select_car_number".equals(tag[0])) {
                mView.showCarNumber(integer, s);
                // The picked index addresses bindDtos directly, which works because the list shown
                // was built from bindDtos in the same order.
                mCarNumber = TextUtils.isEmpty(bindDtos.get(integer).getLicenseNo()) ? "" : bindDtos.get(integer).getLicenseNo();
                mModel = bindDtos.get(integer).getSeriesName();
                mVin = bindDtos.get(integer).getVin();
            }
        });
    }

    @Override
    public void uploadImage(ImageModel imageModel) {
        File file = new File(imageModel.getPath());
        Api orderService = mDataManager.getServiceByURL(Api.class, ApiConstant.HOST_URL);
        // The upload request first fetches a temporary storage credential, and transformat maps it
        // into the parameters the OSS client expects.
        Request request = Request.newUploadBuilder(mActivity, orderService.getToken())
                .transformat(bean -> {
                    OssParameter parameter = new OssParameter();
                    parameter.setSecurityToken(bean.getData().getSecurityToken());
                    parameter.setAccessKeyId(bean.getData().getAccessKeyId());
                    parameter.setAccessKeySecret(bean.getData().getAccessKeySecret());
                    parameter.setBucketName(bean.getData().getBucketName());
                    parameter.setStatusCode(bean.getData().getStatusCode());
                    parameter.setDomainName("http://" + bean.getData().getBucketName() + "." + bean.getData().getEndpoint());
                    parameter.setExpiration(bean.getData().getExpiration());
                    parameter.setEndpoint(bean.getData().getEndpoint());
                    return parameter;
                })
                .cookieName("sso_token_cookie_name_repair")
                .file(file)
                .build();
        OssClient.upload(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossResponse -> {
                    if (ossResponse.status == OssStatus.Status.onSuccess) {
                        imageModel.remoteUrl = ossResponse.getRemoteUrl();
                        //4. 成功上传
                        imageModel.state = 4;
                        mView.onUploadImageSuccess(imageModel);
                    } else if (ossResponse.status == OssStatus.Status.onError) {
                        //3. 上传失败
                        imageModel.state = 3;
                        mView.onUploadImageError(imageModel);
                    }
                }, throwable -> {
                    // A stream error reports failure to the view but leaves imageModel.state
                    // unchanged, unlike the onError status above.
                    mView.onUploadImageError(imageModel);
                });
    }

    @Override
    public void uploadImage(List<ImageModel> modelList) {
        // Every model's local path becomes one file in a single batch request.
        List<File> fileList = new ArrayList<>();
        for (ImageModel imageModel : modelList) {
            fileList.add(new File(imageModel.getPath()));
        }
        Api orderService = mDataManager.getServiceByURL(Api.class, ApiConstant.HOST_URL);
        Request request = Request.newUploadBuilder(mActivity, orderService.getToken())
                .transformat(bean -> {
                    OssParameter parameter = new OssParameter();
                    parameter.setSecurityToken(bean.getData().getSecurityToken());
                    parameter.setAccessKeyId(bean.getData().getAccessKeyId());
                    parameter.setAccessKeySecret(bean.getData().getAccessKeySecret());
                    parameter.setBucketName(bean.getData().getBucketName());
                    parameter.setStatusCode(bean.getData().getStatusCode());
                    parameter.setDomainName("http://" + bean.getData().getBucketName() + "." + bean.getData().getEndpoint());
                    parameter.setExpiration(bean.getData().getExpiration());
                    parameter.setEndpoint(bean.getData().getEndpoint());
                    return parameter;
                })
                .cookieName("sso_token_cookie_name_repair")
                .files(fileList)
                .build();
        OssClient.upload(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossResponse -> {
                    // Each response carries the raw path of one file, which is matched back to its
                    // model. Models that share the same path are all updated.
                    if (ossResponse.status == OssStatus.Status.onSuccess) {
                        for (ImageModel imageModel : modelList) {
                            if (TextUtils.equals(imageModel.getPath(), ossResponse.getRawFilePath())) {
                                imageModel.remoteUrl = ossResponse.getRemoteUrl();
                                //4. 成功上传
                                imageModel.state = 4;
                                mView.onUploadImageSuccess(imageModel);
                            }
                        }
                    } else if (ossResponse.status == OssStatus.Status.onError) {
                        for (ImageModel imageModel : modelList) {
                            if (TextUtils.equals(imageModel.getPath(), ossResponse.getRawFilePath())) {
                                //3. 上传失败
                                imageModel.state = 3;
                                mView.onUploadImageError(imageModel);
                            }

                        }
                    }
                }, throwable -> {
                    // On a stream error, every model not yet marked 4 is marked 3. Images that
                    // already uploaded keep their success state.
                    for (ImageModel imageModel : modelList) {
                        if (imageModel.state != 4) {
                            //3. 上传失败
                            imageModel.state = 3;
                            mView.onUploadImageError(imageModel);
                        }
                    }
                });
    }


    /**
     * 创建工单
     */
    @Override
    public void createOrder(CreateOrderRequestBean.OrderInfo orderInfo) {
        // The car fields come from the current selection, either the default from getrepairInfo or
        // the one picked in showSelectDialog.
        orderInfo.userId = mLoginService.getUserId();
        orderInfo.vin = mVin;
        orderInfo.model = mModel;
        orderInfo.carNumber = mCarNumber;
        CreateOrderRequestBean requestBean = new CreateOrderRequestBean();
        requestBean.setToken(mLoginService.getUserToken());
        // The order details travel as a JSON string inside the request bean, not as a nested
        // object.
        requestBean.setOrderInfo(GsonUtils.toJson(orderInfo));


        mDataManager.createOrder(requestBean)
                .compose(RxUtils.applyLastScheduler(mView))
                .flatMap(new BaseResponseFun())
                .subscribe(new SubscribeResCallBack<CreateOrderResponseBean>(false) {
                    @Override
                    protected void onSuccess(CreateOrderResponseBean s) {
                        mView.createOrderSuccess(s);
                    }
                });
    }

    @Override
    public void destroy() {
        // Releases the view reference and clears the data manager's cache.
        mView = null;

        if (null != mDataManager) {
            mDataManager.clearCache();
        }
    }


    /**
     * 打开图片视频选择
     */
    @Override
    public void openMedia(ArrayList<ImageModel> images) {

        // The picker opens only when both storage permissions are granted. A denial and an error
        // show the same toast.
        RxPermissionUtils.applyPermissions(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(status -> {
                    if (status) {
                        // Works on a copy, so removing video entries does not change the caller's
                        // list.
                        ArrayList<ImageModel> _media = new ArrayList<>(images);
                        boolean videoMedia = false;
                        for (ImageModel imageModel : images) {
                            // mediaType 3 marks video, as diffMedias notes. Any video switches the
                            // mode and the request code.
                            if (imageModel.mediaType == 3) {
                                videoMedia = true;
                                _media.remove(imageModel);
                            }
                        }
                        //根据选中模式决定打开的模式
                        int pickMode = videoMedia ? 100 : 101;
                        //取剩余模式
                        pickMode = _media.size() == 10 && !videoMedia ? 102 : pickMode;

                        ARouter.getInstance().build("/rm_widget_media/album/pick")
                                .withInt("select_mode", pickMode)
                                .withInt("FROM_KEY_PICK_MAX", 10 - _media.size())
                                .withInt("FROM_KEY", 1025)
                                .navigation(mActivity, videoMedia ? 5 : 4);
                    } else {
                        MGToast.showShortToast(mActivity, "请打开存储权限");
                    }
                }, (Throwable throwable) -> {
                    MGToast.showShortToast(mActivity, "请打开存储权限");
                });
    }


    @Override
    public void diffMedias(ArrayList<ImageModel> localMedias, ArrayList<Media> pickerMedias) {
        // The explicit iterator lets entries be removed during the scan without a
        // concurrent-modification error.
        for (Iterator<ImageModel> it = localMedias.iterator(); it.hasNext(); ) {
            ImageModel model = it.next();
            if (model.mediaType == 3) {
                //如果是视频,则直接跳过比较
                continue;
            }
            // A non-video entry is kept only if some picker result has the same path. With an
            // empty picker list, every non-video entry is removed.
            boolean isRemove = true;
            for (Media pickerMedia : pickerMedias) {
                if (model.localUri.equals(pickerMedia.path)) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                it.remove();
            }
        }
    }


    /**
     * Matches a run of Latin letters, '|' or CJK ideographs. find() succeeds if the source
     * contains at least one such character.
     */
    Pattern filterPattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");

    @Override
    public InputFilter getInputFilter() {
        return new InputFilter() {
            // Holds state per filter instance. A value of 2 means the last call showed the toast,
            // so the next call skips the check.
            AtomicInteger tempState = new AtomicInteger(1);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The call right after a warning is let through and resets the state, so at most
                // every other call can show the toast.
                if (tempState.get() == 2) {
                    tempState.set(1);
                    return null;
                }
                Matcher matcher = filterPattern.matcher(source);
                // For example, "a1" matches and passes silently, while "12" has no match and shows
                // the warning.
                if (!matcher.find()) {
                    MGToast.showShortToast(mActivity, "车辆型号添加不能出现文字，请重新输入");
                    tempState.set(2);
                }
                // Returning null always accepts the input as typed. The filter only warns and
                // never blocks text.
                return null;
            }
        };
    }


    @Override
    public void onSubscribe(RepairMainContract.View baseView) {
        // Delegates to the contract's default implementation without adding behaviour.
        RepairMainContract.Presenter.super.onSubscribe(baseView);
    }

}
