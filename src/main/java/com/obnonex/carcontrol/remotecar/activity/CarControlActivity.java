/*
 * Hosts the remote-regulation screen for one vehicle. setUpView reads the VIN and permission map
 * from the launching intent, attaches a RemoteRegulationFragment (reusing one the fragment manager
 * restored by tag), and shows a hint dialog once per user and VIN. The once-only flag lives in
 * shared preferences under a key made of user name, VIN and a fixed suffix. needShowHint is read
 * before showHint writes that flag, so it still reports true on the first visit. Pressing the
 * dialog's dismiss text asks the fragment to run checkFeedStrategy.
 */
package com.obnonex.carcontrol.remotecar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.R2;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.remotecar.fragment.remoteregulation.RemoteRegulationFragment;
import com.obnonex.carcontrol.remotecar.implement.BackHandledInterface;
import com.obnonex.common.util.SafeSharePreferenceUtil;
import com.welreria.mgbase.util.LoginUserUtil;

import java.io.Serializable;
import java.util.Map;

@Route(path = "/mgCarControl/remotecar/CarControlActivity")
public class CarControlActivity extends BaseCarControlActivity implements BackHandledInterface {

    /**
     * Static, so shared by every instance and readable from outside; true when the hint flag was
     * unset at the moment setUpView ran.
     */
    public static boolean needShowHint;
    public static final String REGULATION_TAG = "RemoteRegulationFragment";

    private String mVinCode;
    @BindView(R2.id.tv_remote_regulation)
    TextView mTvRegulation;
    private Map<String, String> mPermissionMap = null;
    private String mLastFragmentTag;
    private RemoteRegulationFragment mRegulationFragment;
    private Dialog mHintDialog;

    @Override
    protected void setUpView() {
        // Unchecked cast; if the launching intent has no such extra, the map stays null and is
        // passed on as null.
        mPermissionMap = (Map<String, String>) getIntent().getSerializableExtra("PermissonMap");
        mVinCode = getIntent().getStringExtra("string_vin");
        // The key joins user name and VIN, so each user and vehicle pair gets its own flag.
        needShowHint = !SafeSharePreferenceUtil.getBoolean(LoginUserUtil.getUserName() + "_" + mVinCode + "_remote_hint", false);
        initStatus();
        showHint();
    }

    private void showHint() {
        // The flag is written right after the dialog is shown, so it counts as seen even if the
        // activity closes before the user dismisses it.
        if (!SafeSharePreferenceUtil.getBoolean(LoginUserUtil.getUserName() + "_" + mVinCode + "_remote_hint", false)) {
            showDialog(this);
            SafeSharePreferenceUtil.putBoolean(LoginUserUtil.getUserName() + "_" + mVinCode + "_remote_hint",true);
        }
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor("#131826")
                .fitsSystemWindows(true)
                .init();
    }

    private void initStatus() {
        // After recreation the fragment manager has already restored the fragment under this tag;
        // reusing it avoids adding a second copy to the container.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(REGULATION_TAG);
        mRegulationFragment = restored instanceof RemoteRegulationFragment
                ? (RemoteRegulationFragment) restored : new RemoteRegulationFragment();
        mLastFragmentTag = REGULATION_TAG;
        mTvRegulation.setSelected(true);

        // A restored fragment is already in the container with its arguments, so only a new one is
        // added.
        if (restored == null) {
            initView(mRegulationFragment);
        }
    }

    private void initView(Fragment fragment) {
        // If the layout has no container, the fragment gets no arguments and is never added, which
        // is why the dialog callback checks isAdded.
        if (findViewById(R.id.ll_fragment_container) != null) {
            setArguments(fragment);
            // Not added to the back stack, so a back press closes the activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_fragment_container, fragment, mLastFragmentTag)
                    .commit();
        }
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_car_control;
    }

    @OnClick({R2.id.tv_remote_regulation, 7144, R2.id.iv_operation_hint, R2.id.imv_back})
    public void onClick(View view) {
        // Clicks on the regulation tab fall through both branches and do nothing here.
        int id = view.getId();
        if (id == R.id.imv_back) {
            finish();
        } else if (id == R.id.iv_operation_hint) {
            // The hint icon reopens the dialog at any time, regardless of the stored flag.
            showDialog(this);
        }
    }

    private void showDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.carcontrol_dialog_remote_car_operation_hint_new, null);
        Dialog dialog = new Dialog(context, R.style.carcontrol_CustomProgressDialog);
        // Only the most recently created dialog is kept, so onDestroy can dismiss it.
        mHintDialog = dialog;
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        TextView sureText = view.findViewById(R.id.tv_dismiss);
        sureText.setOnClickListener(v -> {
            dialog.dismiss();
            if (mRegulationFragment != null && mRegulationFragment.isAdded()) {
                mRegulationFragment.checkFeedStrategy();
            }
        });
    }

    private void setArguments(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("string_vin", mVinCode);
        // Passes the map under the same key the activity read it from.
        bundle.putSerializable("PermissonMap", (Serializable) mPermissionMap);
        fragment.setArguments(bundle);
    }

    @Override
    public void onDestroy() {
        ImmersionBar.with(this).destroy();
        // Dismissing a showing dialog before destruction keeps its window from outliving the
        // activity.
        if (mHintDialog != null && mHintDialog.isShowing()) {
            mHintDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Empty; the selected fragment is not tracked.
     */
    @Override
    public void setSelectedFragment(Fragment selectedFragment) {
    }
}
