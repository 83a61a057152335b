/*
 * Collects a branch name and an agent choice, then sends either a branch registration request or
 * an add-branch request depending on an intent flag read in onCreate. The agent comes from one of
 * two places: a checkbox that uses the current organization's own agent, or a search screen whose
 * result arrives in onActivityResult under request code 0. Each change to the name or the agent
 * calls refreshSubmitState, which enables the submit button only when the name is non-empty and
 * the agent view's tag holds the expected decoded marker. Submitting builds a parameter map and
 * runs an ApiRequest with this activity as its ResponseListener, and each response opens
 * AppSdkManagerRegisterResultActivity.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.AppSdkBranchRegisterBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.KeyboardUtils;
import com.valtafen.etclibrary.utils.ActivityHelper;
import com.valtafen.etclibrary.utils.SessionManager;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 分支机构注册或新增分支机构页面
 */
public class AppSdkManagerBranchRegisterActivity extends AppSdkBaseActivity implements
        TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, ResponseListener, ActivityHelper.ActivityHelperCallback {

    private AppSdkBranchRegisterBinding activityAppSdkManagerBranchRegisterBinding;

    /**
     * True while the own-agent checkbox is ticked; both submit methods then take the agent id from
     * the session's organization instead of appSdkMechaniseAgentEntity.
     */
    private boolean isChecked;

    /**
     * Starts at 0 and is set to 1 by both submit methods; onRequestSuccess acts only when it is 1.
     */
    private int requestCode;

    /**
     * Read from the intent in onCreate; when empty, submitRegisterRequest sends a decoded default
     * in its place.
     */
    private String bankId;

    /**
     * 是否添加新的结算分支机构
     */
    private boolean addNewBranch;

    /**
     * Set only by onActivityResult from the agent search screen, and read by the submit methods
     * when the checkbox is not ticked.
     */
    private AppSdkMechaniseAgentEntity appSdkMechaniseAgentEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerBranchRegisterBinding = AppSdkBranchRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerBranchRegisterBinding.getRoot());

        // Registers this activity together with itself as the ActivityHelper callback.
        ActivityHelper.register(this, this);

        // Both extras must be read before initToolbar and initListeners, so that addNewBranch is
        // set before any submit click can read it.
        bankId = getIntent().getStringExtra(StringResolver.decode(""));
        addNewBranch = getIntent().getBooleanExtra(StringResolver.decode(""), false);
        initToolbar();
        initListeners();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus the field becomes editable again: no ellipsis, a plain key listener without
        // auto-capitalization, and the cursor placed at the end.
        if (hasFocus) {
            activityAppSdkManagerBranchRegisterBinding.etBranchName.setEllipsize(null);
            activityAppSdkManagerBranchRegisterBinding.etBranchName.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            // The cursor goes to the trimmed length, so with text "abc " it lands at 3, before the
            // trailing space.
            activityAppSdkManagerBranchRegisterBinding.etBranchName.setSelection(
                    activityAppSdkManagerBranchRegisterBinding.etBranchName.getText().toString().trim().length());
            KeyboardUtils.showSoftInput(AppSdkManagerBranchRegisterActivity.this);
        } else {
            // Without focus the field shows a trailing ellipsis, and the null key listener stops
            // typing until focus returns.
            activityAppSdkManagerBranchRegisterBinding.etBranchName.setEllipsize(TextUtils.TruncateAt.END);
            activityAppSdkManagerBranchRegisterBinding.etBranchName.setKeyListener(null);
        }
    }

    /**
     * Wires the clickable views to onViewClick and sets the starting tags that refreshSubmitState
     * and the checkbox toggle compare against.
     */
    private void initListeners() {
        activityAppSdkManagerBranchRegisterBinding.tvAgent.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag(StringResolver.decode(""));
        activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setOnClickListener(this);

        activityAppSdkManagerBranchRegisterBinding.tvCheckBoxSetMineAgent.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.imgSearchAgent.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.btnRegisterBranchEnterprise.setOnClickListener(this);

        activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setTag(StringResolver.decode(""));
        activityAppSdkManagerBranchRegisterBinding.imgDeleteContent.setOnClickListener(this);

        // Text changes and focus changes on the name field are handled by this activity's own
        // callbacks.
        activityAppSdkManagerBranchRegisterBinding.etBranchName.addTextChangedListener(this);
        activityAppSdkManagerBranchRegisterBinding.etBranchName.setOnFocusChangeListener(this);
    }

    private void initToolbar() {
        //初始化标题栏
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityAppSdkManagerBranchRegisterBinding.titleBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the title bar below the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerBranchRegisterBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkManagerBranchRegisterBinding.titleBar.getTitleButton().setText(StringResolver.decode(""));
        activityAppSdkManagerBranchRegisterBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerBranchRegisterBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // Branches on the clicked view's id; the agent text and the search icon both open the
        // search screen with request code 0, which onActivityResult checks.
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.tv_agent || v.getId() == R.id.img_search_agent) {
            // 选择机具代理商
            startActivityForResult(new Intent(AppSdkManagerBranchRegisterActivity.this,
                    AppSdkManagerBranchSearchActivity.class), 0);
        } else if (v.getId() == R.id.img_check_box_set_mine_agent
                || v.getId() == R.id.tv_check_box_set_mine_agent) {
            // `同机构管理员` CheckBox
            if (activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.getTag().equals(StringResolver.decode(""))) {
                // The tags on the checkbox image and the agent text act as state markers, and the
                // agent text's tag is the one refreshSubmitState reads.
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setTag(StringResolver.decode(""));
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag(StringResolver.decode(""));
                isChecked = true;
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setImageResource(R.mipmap.svw_icon_check_box_checked);
                // While ticked, the agent text and search icon stop responding to clicks, so the
                // own agent cannot be replaced by a searched one.
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setClickable(false);
                activityAppSdkManagerBranchRegisterBinding.imgSearchAgent.setClickable(false);
                // Shows the session organization's name followed by the self-agent suffix from
                // AppConstants.
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setText(SessionManager.getInstance().getOrgInfo().getOrgName() + AppConstants.getSelfAgentSuffix());
            } else {
                // Unticking restores the tags, clickability and agent text, so another agent has
                // to be chosen before submit becomes possible again.
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag(StringResolver.decode(""));
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setTag(StringResolver.decode(""));
                isChecked = false;
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setClickable(true);
                activityAppSdkManagerBranchRegisterBinding.imgSearchAgent.setClickable(true);
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setText(StringResolver.decode(""));
            }

            // Called after both branches so the button state follows the new agent tag.
            refreshSubmitState();
        } else if (v.getId() == R.id.btn_register_branch_enterprise) {
            // 注册或添加分支机构
            if (addNewBranch) {
                // addNewBranch, read from the intent, picks which endpoint and parameter set is
                // used.
                submitAddBranchRequest();
            } else {
                submitRegisterRequest();
            }
        } else if (v.getId() == R.id.img_delete_content) {
            //清除输入
            activityAppSdkManagerBranchRegisterBinding.etBranchName.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result under request code 0 is used; a cancelled search leaves
        // the current agent unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            appSdkMechaniseAgentEntity = data.getParcelableExtra(
                    StringResolver.decode(""));
            // Name and code are joined with no separator, so name "A" with code "01" shows "A01".
            activityAppSdkManagerBranchRegisterBinding.tvAgent.setText(
                    appSdkMechaniseAgentEntity.getAgentName() + appSdkMechaniseAgentEntity.getAgentCode());
            // Setting the tag here lets refreshSubmitState enable submit once a name is also
            // entered.
            activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag(StringResolver.decode(""));
            refreshSubmitState();
        }
    }

    /**
     * 发送分支机构注册请求
     */
    private void submitRegisterRequest() {
        // Marks this call so that onRequestSuccess opens the result screen.
        requestCode = 1;

        // Builds a per-request random token from a UUID by removing every occurrence of a decoded
        // substring.
        String random = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        // Converts the current time from milliseconds to whole seconds by integer division, so
        // 12345678 ms gives 12345.
        long cur = TimeUtils.getNowMills() / 1000;

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringResolver.decode(""), AppConstants.ORG_TYPE);
        paramsMap.put(StringResolver.decode(""), AppConstants.DEVICE_TYPE);
        paramsMap.put(StringResolver.decode(""), AppConstants.CLIENT_TYPE);
        paramsMap.put(StringResolver.decode(""), SessionManager.getInstance().getUserInfo().getUserId());
        paramsMap.put(StringResolver.decode(""), activityAppSdkManagerBranchRegisterBinding.etBranchName.getText().toString().trim());
        // An empty or null bankId is sent as a decoded default value.
        paramsMap.put(StringResolver.decode(""),
                TextUtils.isEmpty(bankId) ? StringResolver.decode("") : bankId);
        // When the checkbox is ticked the session organization's agent id is sent; otherwise the
        // id of the agent picked on the search screen is sent.
        paramsMap.put(StringResolver.decode(""), isChecked ?
                SessionManager.getInstance().getOrgInfo().getAgentId() : appSdkMechaniseAgentEntity.getAgentId());
        paramsMap.put(StringResolver.decode(""), isChecked);
        paramsMap.put(StringResolver.decode(""), AppConstants.getAgreementFlag());

        // The JSON body, a decoded endpoint, the random token and the seconds timestamp go into
        // one request, and the response comes back through this activity's listener methods.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap),
                StringResolver.decode(""),
                this, random, cur);
        apiRequest.setResponseListener(this);
        apiRequest.execute();
    }

    /**
     * 发送新增分支机构请求
     */
    private void submitAddBranchRequest() {
        // Same flow as submitRegisterRequest, but sends the current organization id instead of the
        // registration constants, user id and bank id.
        requestCode = 1;

        String random = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        long cur = TimeUtils.getNowMills() / 1000;

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringResolver.decode(""), SessionManager.getInstance().getOrgInfo().getOrgId());
        paramsMap.put(StringResolver.decode(""), activityAppSdkManagerBranchRegisterBinding.etBranchName.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), isChecked ?
                SessionManager.getInstance().getOrgInfo().getAgentId() : appSdkMechaniseAgentEntity.getAgentId());
        paramsMap.put(StringResolver.decode(""), isChecked);

        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap),
                StringResolver.decode(""),
                this, random, cur);
        apiRequest.setResponseListener(this);
        apiRequest.execute();
    }

    /**
     * Runs on every edit, including setText("") from the delete icon, so the button and clear icon
     * stay in step with the text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshSubmitState();
    }

    /**
     * Recomputes both the submit button's enabled state and the visibility of the clear icon from
     * the trimmed name and the agent tag.
     */
    private void refreshSubmitState() {
        String branchName = activityAppSdkManagerBranchRegisterBinding.etBranchName.getText().toString().trim();
        String branchName1 = activityAppSdkManagerBranchRegisterBinding.etBranchName.getText().toString().trim();

        // The tag is set by initListeners, the checkbox toggle and onActivityResult, and its value
        // decides whether an agent counts as chosen.
        String agent = (String) activityAppSdkManagerBranchRegisterBinding.tvAgent.getTag();

        // Submit is enabled only with a non-blank name (whitespace alone counts as empty after
        // trim) and an agent tag equal to the decoded marker.
        if (!TextUtils.isEmpty(branchName1) && StringResolver.decode("").equals(agent)) {
            activityAppSdkManagerBranchRegisterBinding.btnRegisterBranchEnterprise.setEnabled(true);
        } else {
            activityAppSdkManagerBranchRegisterBinding.btnRegisterBranchEnterprise.setEnabled(false);
        }

        // The clear icon appears only when the trimmed name has text.
        if (!TextUtils.isEmpty(branchName)) {
            activityAppSdkManagerBranchRegisterBinding.imgDeleteContent.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkManagerBranchRegisterBinding.imgDeleteContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        // Opens the result screen with a false flag, the addNewBranch flag and the server's error
        // message; this activity stays open beneath it.
        startActivity(new Intent(AppSdkManagerBranchRegisterActivity.this,
                AppSdkManagerRegisterResultActivity.class)
                .putExtra(StringResolver.decode(""), false)
                .putExtra(StringResolver.decode(""), addNewBranch)
                .putExtra(StringResolver.decode(""), errorMsg));
    }

    @Override
    public void onRequestSuccess(String data) {
        // Only responses sent after a submit, which set requestCode to 1, lead to the result
        // screen.
        if (requestCode == 1) {
            if (addNewBranch) {
                // The single boolean extra tells the result screen whether this was an add-branch
                // or a registration.
                startActivity(new Intent(this, AppSdkManagerRegisterResultActivity.class).putExtra(StringResolver.decode(""), true));
            } else {
                startActivity(new Intent(this, AppSdkManagerRegisterResultActivity.class).putExtra(StringResolver.decode(""), false));
            }
        }
    }

    @Override
    public void onRequestStart(int requestState) {
        // Clearing focus calls onFocusChange with false, which ellipsizes the name and blocks
        // typing while the request runs.
        activityAppSdkManagerBranchRegisterBinding.etBranchName.clearFocus();
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onRequestProgress(int progress) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }
}
