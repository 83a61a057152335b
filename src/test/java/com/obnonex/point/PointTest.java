package com.obnonex.point;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.point.activity.MyPointActivity;
import com.obnonex.point.fragment.PointFragment;
import com.obnonex.point.fragment.PointOutFragment;
import com.obnonex.profile.ProfileTestSupport;
import com.welreria.mg.AppTestRunner;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * My points: the total from the points service, and the records split into the earned and spent tabs.
 */
@RunWith(AppTestRunner.class)
public class PointTest {

    private static int rows(MyPointActivity page, Class<?> tab) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.rv_point_list)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void pointsShowTotalAndRecordsByDirection() {
        ProfileTestSupport.loginSeedUser();
        MyPointActivity page = ProfileTestSupport.startRouted("/mgPoint/MyPointPage", new Bundle());
        TextView total = page.findViewById(R.id.tv_point_count);
        ProfileTestSupport.waitUntil(() -> "1280".equals(total.getText().toString()));
        ProfileTestSupport.waitUntil(() -> rows(page, PointFragment.class) == 2 && rows(page, PointOutFragment.class) == 1);
        assertTrue(((TextView) page.findViewById(R.id.tv_expired_point)).getText().toString().startsWith("300"));
    }

    @Test
    public void aFailedTotalShowsTheServersMessageNotZeroPoints() {
        ProfileTestSupport.loginSeedUser();
        Backend.Handler seeded = Backend.get().find("POST", "/uais/1.1/fetchCcmUserInfoV2");
        Backend.get().on("POST", "/uais/1.1/fetchCcmUserInfoV2",
                req -> "{\"req_id\":\"1\",\"err_resp\":{\"code\":\"4001\",\"msg\":\"积分服务繁忙\"}}");
        try {
            MyPointActivity page = ProfileTestSupport.startRouted("/mgPoint/MyPointPage", new Bundle());
            ProfileTestSupport.waitUntil(() -> "积分服务繁忙".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertNotEquals("0", ((TextView) page.findViewById(R.id.tv_point_count)).getText().toString());
        } finally {
            Backend.get().on("POST", "/uais/1.1/fetchCcmUserInfoV2", seeded);
        }
    }
}
