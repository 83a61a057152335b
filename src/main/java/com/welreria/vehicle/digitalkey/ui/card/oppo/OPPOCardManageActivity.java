/*
 * Lists the signed-in user's vehicles that can carry an OPPO wallet card, lets the user pick one,
 * and adds or deletes the card for that vehicle. Each onStart runs a load chain (brand SDK init, a
 * pull-live support check, then the card info query). Its result replaces carList and re-selects
 * the previously chosen VIN. The selection fields are written only by the three-argument
 * updateSelectCarInfo, and the add and delete buttons act on them. Each RxJava chain keeps its own
 * Disposable, which is disposed before a rerun and is also bound to an activity lifecycle event.
 */
package com.welreria.vehicle.digitalkey.ui.card.oppo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.digitalkey.DKSDK;
import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.base.BaseToolbarActivity;
import com.welreria.vehicle.digitalkey.exception.DKNotSupportException;
import com.welreria.vehicle.digitalkey.model.vo.OPPODKInfo;
import com.welreria.vehicle.digitalkey.mvp.DKBasePresenter;
import com.welreria.vehicle.digitalkey.utils.DKAppUtils;
import com.welreria.vehicle.digitalkey.utils.DKLogUtils;
import com.welreria.vehicle.digitalkey.utils.DKNavigationUtils;
import com.welreria.vehicle.digitalkey.utils.DKSDKDelegate;
import com.welreria.vehicle.digitalkey.utils.DKServiceDelegate;
import com.welreria.vehicle.digitalkey.utils.DKTspErrorUtils;
import com.welreria.vehicle.digitalkey.utils.DKUserUtils;
import com.welreria.vehicle.digitalkey.utils.DKViewUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, and onClick dispatches by view id to add, delete or the vehicle
 * popup.
 */
public class OPPOCardManageActivity extends BaseToolbarActivity implements View.OnClickListener {

    private Button btnAdd;
    private Button btnDel;

    /**
     * Cleared and refilled in place rather than reassigned, so an adapter built from it in
     * showAllCarPop sees the same list object.
     */
    private final List<OPPODKInfo> carList = new ArrayList<>();
    private TextView tvDKVehicleInfo;
    private View viewSelectArrow;
    private View viewInfoTop;
    private PopupWindow mPopCarList;

    /**
     * Null means no vehicle is selected, and curSelectVin is then set to an empty string.
     * curSelectVin is what lets a reload find the same vehicle again in fresh data.
     */
    private OPPODKInfo curSelectInfo;
    private String curSelectVin;

    /**
     * Load chain from onStart, bound to STOP; the other two disposables belong to the add and
     * delete chains and are bound to DESTROY.
     */
    private Disposable disposable;
    private Disposable querySupportPullLiveDisposable;
    private Disposable queryNeedActiveOrDownloadKeyDisposable;

    @Override
    protected int setContentLayoutID() {
        return R.layout.digital_key_activity_oppo_manage_card;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();

        mToolBarTitle.setText(R.string.digital_key_text_title_manage_oppo_key);
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        tvDKVehicleInfo = findViewById(R.id.tv_dk_vehicle_info);
        viewSelectArrow = findViewById(R.id.iv_dk_right_arrow);
        viewInfoTop = findViewById(R.id.cv_dk_info_top);
        btnAdd = findViewById(R.id.btn_dk_add_card);
        btnDel = findViewById(R.id.btn_dk_del_card);
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // The intent's scheme and data are read further down, so setup stops without one.
        if (getIntent() == null) {
            finish();
            return;
        }

        String appName = DKAppUtils.getAppName();
        boolean initResult = DKSDK.get().hasInit();
        // Before the SDK is initialised, the user is told to open the named app, and the rest of
        // setup is skipped.
        if (!initResult) {
            Toast toast = Toast.makeText(this, String.format("请先打开 %s 后重试", appName), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // A user who has not agreed to the privacy terms is sent to the splash screen and this
        // screen is finished.
        if (!DKUserUtils.hasAgreePrivacy()) {
            DKNavigationUtils.navigationSplashActivity(this);
            finish();
        }

        // Logs how the screen was launched, including any deep-link data URI.
        DKLogUtils.d("DigitalKeyService", "scheme:" + getIntent().getScheme(), true);
        Uri uri = getIntent().getData();

        if (uri != null) {
            DKLogUtils.d("DigitalKeyService", "uri:" + uri.toString(), true);
        }
}

    @Override
    protected void setUpListener() {
        btnAdd.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        viewSelectArrow.setOnClickListener(this);
    }

    @Override
    protected DKBasePresenter<?> getBasePresenter() {
        return null; // 若无 MVP 架构，则无需关联 Presenter
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_dk_add_card) {
            processAddCard(this.curSelectInfo);
        } else if (vid == R.id.btn_dk_del_card) {
            processDelCard(this.curSelectInfo);
        } else if (vid == R.id.iv_dk_right_arrow) {
            // With no vehicles loaded, an empty-state popup is shown instead of the selectable
            // list.
            if (carList.isEmpty()) {
                showEmptyCarPop(this, viewInfoTop);
            } else {
                showAllCarPop(this, viewInfoTop, this.curSelectVin, carList);
            }
        }
    }

    /**
     * Runs after check passes and only for a vehicle without a card. A false pull-live result
     * becomes DKNotSupportException so the error branch shows the not-supported toast. A true
     * backend answer (activation or key download needed) routes to the vehicle main screen.
     * Otherwise a BLE key is created locally and the wallet is opened.
     */
    private void processAddCard(OPPODKInfo info) {
        if (!check(info)) {
            return;
        }

        if (info.hasCreatedCard) {
            showToast(getString(R.string.digital_key_text_not_need_create_oppo_card));
            return;
        }

        showHud();

        // The token and user id are read once here and captured by the lambdas below.
        String token = DKUserUtils.obtainUserToken();
        String userId = DKUserUtils.obtainUserId();

        // 查询后台是否需要激活 或 该车型的通讯 Key 未下载
        if(queryNeedActiveOrDownloadKeyDisposable != null)  queryNeedActiveOrDownloadKeyDisposable.dispose();
        queryNeedActiveOrDownloadKeyDisposable = DKSDKDelegate.get().isSupportPullLive(OPPOCardManageActivity.this).flatMap(result -> {
                    if (!result) {
                        return Single.error(new DKNotSupportException("not support pullLive"));
                    }
                    // Reads the curSelectInfo field when this lambda runs, while the later steps
                    // use the info captured when the button was pressed.
                    return DKSDKDelegate.get().queryNeedActiveOrDownloadKey(OPPOCardManageActivity.this, carList, token, curSelectInfo);
                }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // The HUD is hidden first on both success and error paths so it never stays up
                    // after the request ends.
                    hideHud();

                    // 需要激活 或 需要下载Key
                    if(result) {
                        DKNavigationUtils.navigationVehicleMain(this);
                        finish();
                        return;
                    }

                    // 进行 oppo 一碰智能
                    if (DKSDKDelegate.get().createOPPOBleKey(userId, info.vin, info.bleMac) == null) {
                        showToast(getString(R.string.digital_key_text_oppo_key_invalid));
                        return;
                    }

                    DKServiceDelegate.get().toOPPOWallet(OPPOCardManageActivity.this, userId, info.vin, info.bleMac, (isSuccess) -> {
                        if (!isSuccess) {
                            showToast(getString(R.string.digital_key_text_phone_not_support_create_oppo_card));
                        }
                    });
                }, e -> {
                    // Errors other than DKNotSupportException are only logged, with no toast.
                    e.printStackTrace();
                    hideHud();
                    if (e instanceof DKNotSupportException){
                        showToast(getString(R.string.digital_key_text_not_support_oppo_card));
                    }
                }
        );

    }

    /**
     * Only vehicles that already have a card can be deleted. The wallet deletion runs in the
     * success branch of the pull-live query. A successful deletion shows a toast and finishes the
     * screen, while a failed one only shows a toast.
     */
    private void processDelCard(OPPODKInfo info) {
        if (!check(info)) {
            return;
        }

        if (!info.hasCreatedCard) {
            showToast(getString(R.string.digital_key_text_not_need_del_oppo_card));
            return;
        }

        String userId = DKUserUtils.obtainUserId();
        if(querySupportPullLiveDisposable != null) querySupportPullLiveDisposable.dispose();
        querySupportPullLiveDisposable = DKSDKDelegate.get().isSupportPullLive(OPPOCardManageActivity.this).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(result -> {
            DKSDKDelegate.get().delOPPOCard(OPPOCardManageActivity.this, userId, info.vin, info.bleMac, (isSuccess) -> {

                showToast(getString(isSuccess ? R.string.digital_key_text_del_card_success: R.string.digital_key_text_del_card_fail));

                if (isSuccess) {
                    finish();
                }

            });
        }, Throwable::printStackTrace);

    }

    /**
     * With no login token, the user is routed to the login page and false is returned. Otherwise
     * the result is false, with no message, only when nothing is selected.
     */
    private boolean check(OPPODKInfo info) {
        if (!this.isLogin()) {
            showToast(getString(R.string.digital_key_text_please_login));
            DKNavigationUtils.navigationLoginPage(this);
            return false;
        }

        return info != null;
    }

    /**
     * Being logged in is judged solely by a non-empty stored token.
     */
    private boolean isLogin() {
        return !TextUtils.isEmpty(DKUserUtils.obtainUserToken());
    }


    @Override
    protected void onStart() {
        super.onStart();

        String token = DKUserUtils.obtainUserToken();
        // Without a token nothing is loaded, and the list and selection keep their previous
        // values.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        showHud();


        // Each onStart starts a fresh load; any earlier one is disposed.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // The init task's result is ignored; it only has to complete before the pull-live check
        // runs.
        this.disposable = DKSDKDelegate.get().queryPhoneBrandSDKInitTask().flatMap(result -> DKSDKDelegate.get().isSupportPullLive(OPPOCardManageActivity.this)).flatMap(result -> {
            if (!result) {
                return Single.error(new DKNotSupportException("not support pullLive"));
            }
            return DKServiceDelegate.get().performQueryOPPOCardInfo(OPPOCardManageActivity.this, token, DKUserUtils.obtainUserId());
        }).compose(this.bindUntilEvent(ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
            hideHud();
            this.updateData(this.curSelectVin, o);
        }, (e) -> {
            e.printStackTrace();
            hideHud();

            if (e instanceof DKNotSupportException) {
                showToast(getString(R.string.digital_key_text_not_support_oppo_card));
                return;
            }

            // An expired token routes to the login page instead of showing the generic load-error
            // toast.
            if (DKTspErrorUtils.hasTokenExpire(e)) {
                DKNavigationUtils.navigationLoginPage(this);
                return;
            }

            showToast(getString(R.string.digital_key_text_load_oppo_list_error));
        });
    }

    /**
     * Null data leaves the list and selection untouched. Example: if curSelectVin is "A" and the
     * new data has no vin "A", the selection becomes null, curSelectVin becomes "" and the label
     * shows the no-card text dimmed.
     */
    private void updateData(String currentChoiceVin, List<OPPODKInfo> data) {
        if (data == null) {
            return;
        }

        carList.clear();
        carList.addAll(data);
        updateSelectCarInfo(tvDKVehicleInfo, currentChoiceVin, carList);
    }

    private void updateSelectCarInfo(TextView tvCarSelected, String currentChoiceVin, List<OPPODKInfo> data) {
        if (tvCarSelected == null) {
            return;
        }
        OPPODKInfo curSelectInfo = this.findSelectVinInfo(currentChoiceVin, data);
        updateSelectCarInfo(tvCarSelected, curSelectInfo, "Unknown");
    }

    /**
     * Both callers pass "Unknown" as the brand name used to build the display label.
     */
    private void updateSelectCarInfo(TextView tvCarSelected, OPPODKInfo curSelectInfo, String brandName) {
        // Dims the label to 0.3 alpha when nothing is selected.
        tvCarSelected.setAlpha(curSelectInfo == null ? 0.3f : 1);

        String curSelectCarInfo = getString(R.string.digital_key_text_no_card_selected_for_oppo);

        this.curSelectInfo = curSelectInfo;
        if (curSelectInfo != null) {
            this.curSelectVin = curSelectInfo.vin;
            curSelectCarInfo = VehicleForOPPOInfoAdapter.getDisplayName(curSelectInfo, brandName);
            // 设置是否显示生成图标
            Drawable rightDrawable = null;
            if (curSelectInfo.hasCreatedCard) {
                // The card icon on the right marks a vehicle whose card is already created;
                // otherwise the right drawable is cleared.
                rightDrawable = tvCarSelected.getResources().getDrawable(R.drawable.digital_key_ic_card);
            }
            tvCarSelected.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    rightDrawable,
                    null);

        } else {
            this.curSelectVin = "";
            tvCarSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tvCarSelected.setText(curSelectCarInfo);
    }

    /**
     * Linear search that skips null items and returns the first vin match. TextUtils.equals treats
     * two nulls as equal, so a null VIN matches an item with a null vin.
     */
    private OPPODKInfo findSelectVinInfo(String currentChoiceVin, List<OPPODKInfo> data) {
        if (data == null) {
            return null;
        }
        for (OPPODKInfo item : data) {
            if (item != null && TextUtils.equals(currentChoiceVin, item.vin)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Does nothing for an empty list, which onClick covers with the empty popup instead. Picking
     * an item updates the selection and label and dismisses the popup.
     */
    private void showAllCarPop(Context context, View targetView, String currentChoiceVin, List<OPPODKInfo> carList) {
        if (targetView == null || carList == null || carList.size() == 0) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.digital_key_pop_oppo_card_manage, null);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_dk_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        final VehicleForOPPOInfoAdapter adapter = new VehicleForOPPOInfoAdapter(currentChoiceVin, carList);
        adapter.setOnItemSelectedListener((position, dkInfo) -> {
            updateSelectCarInfo(tvDKVehicleInfo, dkInfo, "Unknown");
            closeAllCarPop();
        });

        recyclerView.setAdapter(adapter);

        // The popup is 336dp wide and as tall as its content.
        mPopCarList = new PopupWindow(view, DKViewUtils.dp2px(336), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, here fully transparent, is set alongside setOutsideTouchable so
        // that touches outside dismiss the popup.
        mPopCarList.setBackgroundDrawable(new ColorDrawable(0));
        mPopCarList.setFocusable(true);
        mPopCarList.setOutsideTouchable(true);
        // The arrow points down (rotated 90 degrees) while the popup is open and is reset to 0 on
        // any dismissal.
        mPopCarList.setOnDismissListener(() -> viewSelectArrow.setRotation(0));

        // Shifts the popup 6dp left of and 6dp below the anchor card's bottom-left corner.
        int offsetX = -DKViewUtils.dp2px(6);
        int offsetY = DKViewUtils.dp2px(6);

        viewSelectArrow.setRotation(90);
        mPopCarList.showAsDropDown(targetView, offsetX, offsetY);
    }

    /**
     * Same window setup as showAllCarPop but with a static empty-state layout and no list. It also
     * overwrites mPopCarList, so closeAllCarPop dismisses whichever popup was shown last.
     */
    private void showEmptyCarPop(Context context, View targetView) {
        if (context == null || targetView == null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.digital_key_pop_oppo_card_empty, null);

        mPopCarList = new PopupWindow(view, DKViewUtils.dp2px(336), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopCarList.setBackgroundDrawable(new ColorDrawable(0));
        mPopCarList.setFocusable(true);
        mPopCarList.setOutsideTouchable(true);
        mPopCarList.setOnDismissListener(() -> viewSelectArrow.setRotation(0));

        int offsetX = -DKViewUtils.dp2px(6);
        int offsetY = DKViewUtils.dp2px(6);

        viewSelectArrow.setRotation(90);
        mPopCarList.showAsDropDown(targetView, offsetX, offsetY);
    }

    /**
     * Safe to call when no popup has been created, because mPopCarList is null-checked.
     */
    private void closeAllCarPop() {
        if (mPopCarList != null) {
            mPopCarList.dismiss();
        }
    }

}
