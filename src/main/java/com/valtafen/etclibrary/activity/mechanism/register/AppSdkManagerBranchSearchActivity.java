/*
 * Lets the user type a branch or enterprise search term, send it to a server, and return the first
 * match to the calling screen as the activity result. Text edits only toggle which views are
 * visible. The search button splits the trimmed input with a pattern into a matched part and a
 * remainder and sends both in an ApiRequest. onRequestSuccess parses the reply into
 * appSdkAgentEntities and shows the first entry or an empty state. Tapping that entry returns it
 * with RESULT_OK, so a search must succeed before the result row can be used.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.AppSdkManagerBranchSearchBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.KeyboardUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索网点
 */
public class AppSdkManagerBranchSearchActivity   extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, ResponseListener {

    /**
     * View binding, set in onCreate before any listener is attached, so every callback can assume
     * it is non-null.
     */
    private AppSdkManagerBranchSearchBinding activityAppSdkManagerBranchSearchBinding;

    /**
     * Parsed results of the latest search; only index 0 is ever shown or returned.
     */
    private ArrayList<AppSdkMechaniseAgentEntity> appSdkAgentEntities = new ArrayList<>();
    /**
     * Stays 0 until the first search sets it to 1, so onRequestSuccess ignores any response that
     * arrives before a search was started.
     */
    private int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerBranchSearchBinding = AppSdkManagerBranchSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerBranchSearchBinding.getRoot());

        // Focusing the field before asking for the soft keyboard gives the keyboard a target, so
        // it opens ready for typing.
        activityAppSdkManagerBranchSearchBinding.etSearchContent.setFocusable(true);
        activityAppSdkManagerBranchSearchBinding.etSearchContent.requestFocus();
        KeyboardUtils.showSoftInput();
        setupLayout();
        initListeners();
    }

    private void initListeners() {
        activityAppSdkManagerBranchSearchBinding.etSearchContent.addTextChangedListener(this);
        activityAppSdkManagerBranchSearchBinding.tvSearchBranchEnterprise.setOnClickListener(this);
        activityAppSdkManagerBranchSearchBinding.imgClearInputContent.setOnClickListener(this);
        activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setOnClickListener(this);

        // Sets the hint text to size 14 using a hint string from StringResolver.
        EditTextUtils.setHintTextSize(activityAppSdkManagerBranchSearchBinding.etSearchContent, StringResolver.decode(""), 14);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the keyboard again on every resume, for example after returning from another
        // screen, since the call in onCreate only covers the first start.
        InputMethodManager imm = (InputMethodManager) activityAppSdkManagerBranchSearchBinding.etSearchContent.getContext().getSystemService(StringResolver.decode(""));
        imm.showSoftInput(activityAppSdkManagerBranchSearchBinding.etSearchContent, 0);
    }

    private void setupLayout() {
        // Uses the status bar height as the header's top margin, so the header sits below the
        // status bar.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) activityAppSdkManagerBranchSearchBinding.layoutHeader.getLayoutParams();
        lp.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerBranchSearchBinding.layoutHeader.setLayoutParams(lp);

        activityAppSdkManagerBranchSearchBinding.imgHeaderBackIcon.setOnClickListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateResultVisibility();
    }

    /**
     * 根据输入内容更新各布局的显示/隐藏状态
     */
    private void updateResultVisibility() {
        // Trimming means input such as "   " counts as empty. That hides the search action and any
        // earlier result or empty-state views. Editing non-empty text leaves an earlier result row
        // visible until the next search.
        if (activityAppSdkManagerBranchSearchBinding.etSearchContent.getText().toString().trim().length() > 0) {
            activityAppSdkManagerBranchSearchBinding.llSearchAction.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkManagerBranchSearchBinding.llSearchAction.setVisibility(View.GONE);
            activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setVisibility(View.GONE);
            activityAppSdkManagerBranchSearchBinding.viewSearchLine.setVisibility(View.GONE);
            activityAppSdkManagerBranchSearchBinding.tvSearchEmpty.setVisibility(View.GONE);
            activityAppSdkManagerBranchSearchBinding.imgSearchEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the text size is recalculated for the current content.
        EditTextUtils.adjustTextSize(activityAppSdkManagerBranchSearchBinding.etSearchContent, this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.img_header_back_icon) {//返回
            finish();
        } else if (v.getId() == R.id.img_clear_input_content) {//清空搜索框
            // Setting empty text fires onTextChanged, which hides the result views through
            // updateResultVisibility.
            activityAppSdkManagerBranchSearchBinding.etSearchContent.setText("");
        } else if (v.getId() == R.id.tv_search_branch_enterprise) {//搜索网点/企业
            KeyboardUtils.hideSoftInput(this);
            searchBranch();
        } else if (v.getId() == R.id.tv_search_agent_result) {//选择某个网点
            // Code here makes the result row visible only right after filling the list, so index 0
            // exists when the row is tapped.
            setResult(Activity.RESULT_OK, new Intent().putExtra(StringResolver.decode(""), appSdkAgentEntities.get(0)));
            finish();
        }
    }

    /**
     * 搜索网点/企业
     */
    private void searchBranch() {
        // Removes inner spaces as well as the ends, so " ab 12 " becomes "ab12".
        String input = activityAppSdkManagerBranchSearchBinding.etSearchContent.getText().toString().trim().replace(" ", "");
        Matcher numMatcher = Pattern.compile(StringResolver.decode("")).matcher(input);
        // keyWord is the input with every pattern match removed. The loop below joins the matches
        // in order. For instance, if the pattern matched "12" and "34" in "a12b34", keyWord is
        // "ab" and num is "1234".
        String keyWord = numMatcher.replaceAll("");
        StringBuilder num = new StringBuilder();
        // reset rewinds the matcher after replaceAll, so find scans from the start of the input.
        for (numMatcher.reset(); numMatcher.find(); ) {
            num.append(numMatcher.group());
        }

        // Set before the request is sent, so the response is handled as a search result.
        requestCode = 1;
        String rand = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        // Converts milliseconds to whole seconds, for example 12345678 becomes 12345.
        long tamp = TimeUtils.getNowMills() / 1000L;
        Map<String, Object> map = new HashMap<>();
        // The request body carries three values: the matched characters, the remaining keyword and
        // a fixed search type from AppConstants.
        map.put(StringResolver.decode(""), num.toString());
        map.put(StringResolver.decode(""), keyWord);
        map.put(StringResolver.decode(""), AppConstants.AGENT_SEARCH_TYPE);

        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, StringResolver.decode(""), AppSdkManagerBranchSearchActivity.this, rand, tamp);
        // This activity receives the outcome through onRequestSuccess or onRequestFailed.
        apiRequest.setResponseListener(this);
        apiRequest.request();
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // Only shows the message; the previous results and views stay as they were.
        MessageHelper.getInstance().showMessage(msg, this);
    }

    @Override
    public void onRequestSuccess(String result) {
        if (requestCode == 1) {
            // Cleared before parsing so results from an earlier search do not mix with the new
            // ones.
            appSdkAgentEntities.clear();
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is read as a string with optString and then converted to
                    // an entity by Gson.
                    appSdkAgentEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkMechaniseAgentEntity.class));
                }
                if (appSdkAgentEntities.size() == 0) {
                    showEmptyResult();
                } else {
                    activityAppSdkManagerBranchSearchBinding.imgSearchEmpty.setVisibility(View.GONE);
                    activityAppSdkManagerBranchSearchBinding.tvSearchEmpty.setVisibility(View.GONE);
                    activityAppSdkManagerBranchSearchBinding.viewSearchLine.setVisibility(View.VISIBLE);
                    activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setVisibility(View.VISIBLE);
                    // Shows the name and code of the first entity joined with no separator.
                    activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setText(appSdkAgentEntities.get(0).getAgentName() + appSdkAgentEntities.get(0).getAgentCode());
                }
            } catch (JSONException e) {
                // A malformed reply is shown as "no result". Entities parsed before the error stay
                // in the list, but the row that would return them is hidden.
                showEmptyResult();
            }
        }
    }

    /**
     * 显示无结果
     */
    private void showEmptyResult() {
        // The empty state also hides the result row, so a stale entry cannot be selected.
        activityAppSdkManagerBranchSearchBinding.imgSearchEmpty.setVisibility(View.VISIBLE);
        activityAppSdkManagerBranchSearchBinding.tvSearchEmpty.setVisibility(View.VISIBLE);
        activityAppSdkManagerBranchSearchBinding.viewSearchLine.setVisibility(View.GONE);
        activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key to the base class unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
