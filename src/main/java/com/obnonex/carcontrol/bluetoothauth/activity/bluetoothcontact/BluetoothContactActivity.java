package com.obnonex.carcontrol.bluetoothauth.activity.bluetoothcontact;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.constants.CarControlConstants;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.RxPermissionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙钥匙-联系人：从通讯录选一个号码授予钥匙。
 * 选中的号码以事件 262149 发给授权页（ManageBluetoothKeyActivity），并作为结果返回（数字钥匙的 navigationForResult）。
 */
@Route(path = "/mgCarControl/bluetooth/BluetoothContactActivity")
public class BluetoothContactActivity extends BaseCarControlActivity {

    private final List<Map<String, String>> contacts = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_bluetooth_contact;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.carcontrol_text_contact);
        ListView lvContact = findViewById(R.id.lv_contact);
        lvContact.setAdapter(new SimpleAdapter(this, contacts, android.R.layout.simple_list_item_2,
                new String[]{CarControlConstants.KEY_CONTACT_NAME, CarControlConstants.KEY_CONTACT_PHONE},
                new int[]{android.R.id.text1, android.R.id.text2}));
        lvContact.setOnItemClickListener((parent, view, position, id) -> pick(contacts.get(position)));
        RxPermissionUtils.applyPermissions(this, Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (granted) {
                loadContacts();
                ((SimpleAdapter) lvContact.getAdapter()).notifyDataSetChanged();
            } else {
                finish();
            }
        });
    }

    private void loadContacts() {
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put(CarControlConstants.KEY_CONTACT_NAME, cursor.getString(0));
                contact.put(CarControlConstants.KEY_CONTACT_PHONE, cursor.getString(1));
                contacts.add(contact);
            }
        }
    }

    private void pick(Map<String, String> contact) {
        String phone = contact.get(CarControlConstants.KEY_CONTACT_PHONE);
        EventBus.getDefault().post(new MessageEvent(262149, phone));
        Intent data = new Intent();
        data.putExtra(CarControlConstants.KEY_CONTACT_NAME, contact.get(CarControlConstants.KEY_CONTACT_NAME));
        data.putExtra(CarControlConstants.KEY_CONTACT_PHONE, phone);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }

    @Override
    public void injectComponent(CarControlComponent component) {
        component.inject(this);
    }
}
