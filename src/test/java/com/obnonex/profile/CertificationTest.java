package com.obnonex.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.profile.activity.ProfileCertificationManagementActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/**
 * Owner certification: the certified cars are listed with the default owner's car marked; another car set as
 * default becomes the marked one.
 */
@RunWith(AppTestRunner.class)
public class CertificationTest {

    private static String action(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_set_default)).getText().toString();
    }

    @Test
    public void anotherCarBecomesTheDefault() {
        ProfileTestSupport.loginSeedUser();
        ProfileCertificationManagementActivity page = ProfileTestSupport.startRouted("/mgProfile/certificationManagementPage", new Bundle());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ProfileTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("默认车主", action(list, 0));
        assertEquals("设为默认", action(list, 1));

        list.getChildAt(1).findViewById(R.id.tv_set_default).performClick();
        ProfileTestSupport.waitUntil(() -> "默认车主".equals(action(list, 1)));
        assertEquals("设为默认", action(list, 0));
    }
}
