package com.welreria.vehicle.digitalkey.ui.keylist;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.base.BaseToolbarActivity;
import com.welreria.vehicle.digitalkey.constant.DKUrlConstants;
import com.welreria.vehicle.digitalkey.model.repository.DKRepository;
import com.welreria.vehicle.digitalkey.utils.DKLogUtils;
import com.welreria.vehicle.digitalkey.utils.DKUserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 功  能:数字钥匙首页：选中车辆的钥匙信息与已分享出去的钥匙
 */
public class KeyListToolbarActivity extends BaseToolbarActivity {

    private static final String TAG = "KeyListToolbarActivity";
    private static final String EXTRA_VIN = "DK_VIN";

    private TextView tvVin;
    private TextView tvKeyStatus;
    private LinearLayout llKeyList;
    private String vin;

    public static void startActivity(Context context, String vin) {
        Intent intent = new Intent(context, KeyListToolbarActivity.class);
        intent.putExtra(EXTRA_VIN, vin);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutID() {
        return R.layout.digital_key_activity_key_list;
    }

    @Override
    protected void setUpToolbar() {
        mToolBarTitle.setText("云钥匙");
    }

    @Override
    protected void setUpView() {
        tvVin = findViewById(R.id.tv_dk_key_vin);
        tvKeyStatus = findViewById(R.id.tv_dk_key_status);
        llKeyList = findViewById(R.id.ll_dk_key_list);
    }

    @Override
    protected void setUpData() {
        vin = getIntent().getStringExtra(EXTRA_VIN);
        tvVin.setText(vin);
        String token = DKUserUtils.obtainUserToken();
        showHud("数据加载中");
        DKRepository.get().queryDKInfo(token, DKUrlConstants.DK_QUERY_DK_INFO, vin)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(json -> {
                    hideHud();
                    JSONObject data = new JSONObject(json).optJSONObject("data");
                    tvKeyStatus.setText(data == null ? "暂无云钥匙" : describe(data));
                    queryGrantKeys(token);
                }, e -> {
                    hideHud();
                    DKLogUtils.e(TAG, "queryDKInfo " + e.getMessage());
                    tvKeyStatus.setText("钥匙信息加载失败");
                });
    }

    private void queryGrantKeys(String token) {
        DKRepository.get().queryGrantDKeys(token, DKUrlConstants.DK_QUERY_DK_SHARE_INFO_LIST, vin)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(json -> {
                    llKeyList.removeAllViews();
                    JSONArray list = new JSONObject(json).optJSONArray("data");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        TextView view = new TextView(this);
                        view.setText(item.optString("name") + "  " + item.optString("phone") + "  " + item.optString("validityName"));
                        llKeyList.addView(view);
                    }
                }, e -> DKLogUtils.e(TAG, "queryGrantDKeys " + e.getMessage()));
    }

    static String describe(JSONObject data) {
        String status = "1".equals(data.optString("keyStatus")) ? "已激活" : "未激活";
        String download = "1".equals(data.optString("downloadStatus")) ? "已下载" : "未下载";
        return (data.optBoolean("owner") ? "车主钥匙" : "分享钥匙") + " · " + status + " · " + download;
    }
}
