package com.obnonex.profile;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonex.profile.activity.ProfileEditActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit personal info: the page shows the user's info from the social server; a new nickname and gender are
 * saved there and the page closes; the area is picked in the city picker (province, then city) and saved.
 */
@RunWith(AppTestRunner.class)
public class ProfileEditTest {

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newNicknameAndGenderAreSaved() {
        ProfileTestSupport.loginSeedUser();
        ProfileEditActivity page = ProfileTestSupport.startRouted("/mgProfile/editProfileInfoPage", new Bundle());
        EditText name = page.findViewById(R.id.et_user_name);
        ProfileTestSupport.waitUntil(() -> "车主小王".equals(name.getText().toString()));

        name.setText("老王");
        page.findViewById(R.id.rl_gender_bar).performClick();
        Dialog genders = ShadowDialog.getLatestDialog();
        withText(genders.getWindow().getDecorView(), "女").performClick();
        assertEquals("女", ((TextView) page.findViewById(R.id.tv_gender)).getText().toString());

        page.findViewById(R.id.btn_next).performClick();
        ProfileTestSupport.waitUntil(page::isFinishing);
        Map<String, Object> user = ((Map<String, Map<String, Object>>) Backend.get().store.get("profile.users")).get("13800000000");
        assertEquals("老王", user.get("nickname"));
        assertEquals("1", user.get("sex"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void areaPickedInCityPickerIsSaved() {
        ProfileTestSupport.loginSeedUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ProfileEditActivity page = ProfileTestSupport.startRouted("/mgProfile/editProfileInfoPage", new Bundle());
        EditText name = page.findViewById(R.id.et_user_name);
        ProfileTestSupport.waitUntil(() -> name.getText().length() > 0);

        page.findViewById(R.id.rl_area_bar).performClick();
        View container = page.findViewById(R.id.container);
        ProfileTestSupport.waitUntil(() -> withText(container, "广东省") != null);
        withText(container, "广东省").performClick();
        ProfileTestSupport.waitUntil(() -> withText(container, "广州市") != null);
        withText(container, "广州市").performClick();
        ProfileTestSupport.waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("ProfileCityPickerFragment") == null);
        assertEquals("广东省·广州市", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());

        page.findViewById(R.id.btn_next).performClick();
        ProfileTestSupport.waitUntil(page::isFinishing);
        Map<String, Object> user = ((Map<String, Map<String, Object>>) Backend.get().store.get("profile.users")).get("13800000000");
        assertEquals("广东省·广州市", user.get("city"));
        assertEquals("440100", user.get("cityId"));
    }
}
