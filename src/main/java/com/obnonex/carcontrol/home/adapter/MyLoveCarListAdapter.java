/*
 * Backs a two-level car list in which each item's type selects its row layout, and builds the
 * widgets placed inside rows. refreshVehicleAuthComponents fills a horizontal RecyclerView with
 * permission chips and forwards chip taps to an externally set OnAuthComponentClickListener.
 * showBluetoothKeyList fills a vertical list of Bluetooth keys and registers this adapter as its
 * click listener, so onItemViewClick routes each tapped key to its management screen. The selected
 * VIN is set in the constructor and can be replaced through refreshSelectVin.
 */
package com.obnonex.carcontrol.home.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.bean.AuthComponent;
import com.obnonex.carcontrol.home.bean.Level1Item;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.welreria.mgbase.util.RouterManager;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoveCarListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements BaseRecycleAdapter.OnItemViewClickListener<BluetoothKeyResponseBean.BluetoothKeyData> {
    /**
     * Maps document-type codes, as strings from "-1" to "10", to localized labels; "-1" maps to an
     * empty label.
     */
    private final Map<String, String> mCardTypes;

    /**
     * Item type values that the constructor pairs with the level-0 and level-1 row layouts.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private final Context context;
    private String selectVin;
    private final RxAppCompatActivity rxActivity;

    private static final String VEHICLE_CAR_45_ANGLE = "mycarlist_car_45angle.png";

    /**
     * Only stores the new VIN; it does not ask the list to redraw.
     */
    public void refreshSelectVin(String selectVin) {
        this.selectVin = selectVin;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {


    }

    /**
     * Builds chips in a fixed order: BLE, voice, flow, then TTS. Each of the first three is added
     * only when its key in vehicleAuthMap maps to exactly "1"; a missing key or any other value
     * skips it. For example, {"1-4-1-0-0":"1", "3-2-1-1-0":"0"} with no TTS support yields only
     * the BLE chip. The TTS chip depends on the vehicle's VIN instead of the map, and its dot flag
     * comes from CarCacheManager.
     */
    private void refreshVehicleAuthComponents(Context context, RecyclerView authRecyclerView, HashMap<String, String> vehicleAuthMap
            , Level1Item level1Item) {

        List<AuthComponent> data = new ArrayList<>();
        String bleAuth = vehicleAuthMap.get("1-4-1-0-0");
        String voiceAuth = vehicleAuthMap.get("4-1-1-0-0");
        String flowAuth = vehicleAuthMap.get("3-2-1-1-0");
        if (bleAuth != null && bleAuth.equals("1")) {
            AuthComponent authBLEComponent = new AuthComponent(AuthComponent.Type.BLE
                    , R.drawable.carcontrol_grant2friends, StringUtils.getString(R.string.carcontrol_text_auth_ble), false);
            data.add(authBLEComponent);
        }
        if (voiceAuth != null && voiceAuth.equals("1")) {
            AuthComponent voiceAuthComponent = new AuthComponent(AuthComponent.Type.VOICE
                    , R.drawable.carcontrol_hyy, StringUtils.getString(R.string.carcontrol_text_auth_voice), false);

            data.add(voiceAuthComponent);
        }
        if (flowAuth != null && flowAuth.equals("1")) {
            AuthComponent authFlowComponent = new AuthComponent(AuthComponent.Type.FLOW
                    , R.drawable.carcontrol_flow, StringUtils.getString(R.string.carcontrol_text_auth_flow), false);
            data.add(authFlowComponent);
        }

        //tts
        if (UserVehicleManager.getInstance().hasTTSFunctionByVin(level1Item.vin)) {
            AuthComponent ttsFlowComponent = new AuthComponent(AuthComponent.Type.TTS
                    , R.drawable.carcontrol_icon_tts, StringUtils.getString(R.string.carcontrol_text_auth_tts)
                    , CarCacheManager.getInstance().needShowMyCarTTSDot());

            data.add(ttsFlowComponent);
        }

        // The available width subtracts horizontal padding from the measured width. It is only
        // meaningful once the RecyclerView has been measured, because before layout
        // getMeasuredWidth returns 0.
        authRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        int authComponentsRecyclerWidth = authRecyclerView.getMeasuredWidth() - authRecyclerView.getPaddingLeft() - authRecyclerView.getPaddingRight();
        VehicleAuthComponentAdapter vehicleAuthComponentAdapter = new VehicleAuthComponentAdapter(context, data, authComponentsRecyclerWidth);
        authRecyclerView.setAdapter(vehicleAuthComponentAdapter);
        // Null chips are ignored. The outer listener is looked up at tap time, so one set after
        // this method ran still receives the chip type together with this row's Level1Item.
        vehicleAuthComponentAdapter.setOnItemClickListener(authComponent -> {
            if (authComponent == null) {
                return;
            }
            if (getOnAuthComponentClickListener() != null) {
                getOnAuthComponentClickListener().onAuthComponentClick(authComponent.getType(), level1Item);
            }
        });
        authRecyclerView.setAdapter(vehicleAuthComponentAdapter);

    }

    /**
     * Receives the tapped chip's type and the Level1Item of the row it belongs to.
     */
    public interface OnAuthComponentClickListener {
        void onAuthComponentClick(AuthComponent.Type authComponentType, Level1Item level1Item);
    }

    private OnAuthComponentClickListener onAuthComponentClickListener;

    public void setOnAuthComponentClickListener(OnAuthComponentClickListener onAuthComponentClickListener) {
        this.onAuthComponentClickListener = onAuthComponentClickListener;
    }

    public OnAuthComponentClickListener getOnAuthComponentClickListener() {
        return onAuthComponentClickListener;
    }

    /**
     * Both item types are registered with their layouts before any row is bound. The card-type
     * labels are resolved once here from string resources, so they follow the locale in effect at
     * construction.
     */
    public MyLoveCarListAdapter(List<MultiItemEntity> data, Context context, String selectVin, RxAppCompatActivity rxBaseActivity) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.carcontrol_item_car_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.carcontrol_item_car_expandable_lv1);


        mCardTypes = new HashMap<>();
        mCardTypes.put("-1", "");
        mCardTypes.put("0", StringUtils.getString(R.string.carcontrol_idcard_text));
        mCardTypes.put("1", StringUtils.getString(R.string.carcontrol_huzhao_text));
        mCardTypes.put("2", StringUtils.getString(R.string.carcontrol_officer_text));
        mCardTypes.put("3", StringUtils.getString(R.string.carcontrol_soldier));
        mCardTypes.put("4", StringUtils.getString(R.string.carcontrol_taiwan_text));
        mCardTypes.put("5", StringUtils.getString(R.string.carcontrol_temp_identity_card));
        mCardTypes.put("6", StringUtils.getString(R.string.carcontrol_registered_permanent_residence));
        mCardTypes.put("7", StringUtils.getString(R.string.carcontrol_police_text));
        mCardTypes.put("8", StringUtils.getString(R.string.carcontrol_gangao_text));
        mCardTypes.put("9", StringUtils.getString(R.string.carcontrol_society));
        mCardTypes.put("10", StringUtils.getString(R.string.carcontrol_other_documents));//其他证件

        this.context = context;
        this.selectVin = selectVin;
        this.rxActivity = rxBaseActivity;
        init();
    }

    /**
     * vehicleName is a view id in the holder. Relation 1 shows that view and returns true; any
     * other relation hides it and returns false.
     */
    private boolean isFieldVisibility(Level1Item level1Item, BaseViewHolder helper, int vehicleName) {
        if (level1Item.relation == 1) {
            helper.setGone(vehicleName, false);
            return true;
        } else {
            helper.setGone(vehicleName, true);
            return false;
        }
    }

    /**
     * Keeps the first and last four characters around "***", so "ABCDEFGHJK1234567" becomes
     * "ABCD***4567". A VIN shorter than four characters throws StringIndexOutOfBoundsException,
     * and for lengths 4 to 7 the two kept parts overlap.
     */
    private String strSubstring(String vin) {
        return vin.substring(0, 4) + "***" + vin.substring(vin.length() - 4);

    }

    /**
     * Null data returns early and leaves whatever adapter the list already had. Otherwise a new
     * adapter is created on each call, with the click listener set before the data.
     */
    private void showBluetoothKeyList(RecyclerView rvBluetoothKeyList, List<BluetoothKeyResponseBean.BluetoothKeyData> data) {
        if (data == null) {
            return;
        }
        BluetoothKeyMyCarAdapter bluetoothKeyMyCarAdapter = new BluetoothKeyMyCarAdapter(context);
        rvBluetoothKeyList.setLayoutManager(new LinearLayoutManager(context));
        rvBluetoothKeyList.setAdapter(bluetoothKeyMyCarAdapter);
        bluetoothKeyMyCarAdapter.setOnItemViewClickListener(this);
        bluetoothKeyMyCarAdapter.setData(data);
    }

    /**
     * Passes the key's VIN and the whole key object under fixed bundle keys to the Bluetooth key
     * management route.
     */
    @Override
    public void onItemViewClick(BluetoothKeyResponseBean.BluetoothKeyData data, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("string_vin", data.getVin());
        bundle.putSerializable("serializable_BluetoothKeyData", data);
        RouterManager.navigation("/mgCarControl/bluetooth/ManageBluetoothKeyActivity", bundle);
    }

    private void init() {

    }


}
