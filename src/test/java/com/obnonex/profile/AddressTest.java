package com.obnonex.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.profile.activity.ProfileAddOrEditReceiptAddressActivity;
import com.obnonex.profile.activity.ProfileAddressManagementActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Receipt addresses: the list from the backend, and an address added on the add page shows in the list; the last
 * address deleted on its edit page leaves the list empty.
 */
@RunWith(AppTestRunner.class)
public class AddressTest {

    private static int rows(ProfileAddressManagementActivity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void addedAddressShowsInList() {
        ProfileTestSupport.loginSeedUser();
        ProfileAddressManagementActivity list = ProfileTestSupport.startRouted("/mgProfile/addressManagerPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(list) == 1);

        list.findViewById(R.id.tvAddAddressBottom).performClick();
        ProfileAddOrEditReceiptAddressActivity add = ProfileTestSupport.startNext();
        ((EditText) add.findViewById(R.id.et_name)).setText("李女士");
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("13900000000");
        ((TextView) add.findViewById(R.id.tv_province_city_district)).setText("北京市 北京市 朝阳区");
        ((EditText) add.findViewById(R.id.et_detailed_address)).setText("建国路 1 号");
        add.findViewById(R.id.btn_save_address).performClick();

        ProfileTestSupport.waitUntil(() -> add.isFinishing() && rows(list) == 2);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals("李女士", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_address_name)).getText().toString());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/address/1.0/addReceiptAddress") && r.contains("token-10001")));
    }

    @Test
    public void deletedLastAddressLeavesTheListEmpty() {
        // the seed: the user's one address
        Backend.get().store.remove("profile.addresses");
        ProfileTestSupport.loginSeedUser();
        ProfileAddressManagementActivity list = ProfileTestSupport.startRouted("/mgProfile/addressManagerPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(list) == 1);

        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.iv_edit_address).performClick();
        ProfileAddOrEditReceiptAddressActivity edit = ProfileTestSupport.startNext();
        edit.findViewById(R.id.ll_del_address).performClick();

        ProfileTestSupport.waitUntil(() -> edit.isFinishing() && rows(list) == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.llEmptyLayout).getVisibility());
        // the other tests start from the seed address
        Backend.get().store.remove("profile.addresses");
    }
}
