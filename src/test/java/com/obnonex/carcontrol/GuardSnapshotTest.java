package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.obnonex.carcontrol.guard.activity.previewimg.GuardSnapshotPreviewActivtity;
import com.obnonex.carcontrol.guard.activity.snapshot.GuardSnapshotDetailActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.mg.AppTestRunner;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Guard snapshots: the detail page (opened as the snapshot push opens it) shows the four angles of the snapshot,
 * and a tap opens the full-screen preview of them.
 */
@RunWith(AppTestRunner.class)
public class GuardSnapshotTest {

    private static final String IMAGE = "https://guard.vehicle-service.example/snapshot/1001";

    @Test
    public void detailShowsFourAnglesAndOpensThePreview() {
        signIn();
        Bundle bundle = new Bundle();
        bundle.putString("image", IMAGE);
        bundle.putString("alertTime", String.valueOf(System.currentTimeMillis()));
        ARouter.getInstance().build("/mgCarControl/guard/GuardSnapshotDetailActivity").with(bundle).navigation(RuntimeEnvironment.getApplication());
        Intent detailIntent = nextStartedActivity();
        GuardSnapshotDetailActivity detail = Robolectric.buildActivity(GuardSnapshotDetailActivity.class, detailIntent).setup().get();

        ViewPager pages = ((Banner) detail.findViewById(R.id.banner)).getViewPager();
        waitUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();

        Intent previewIntent = nextStartedActivity();
        assertEquals(Arrays.asList(IMAGE + "?angel=0", IMAGE + "?angel=1", IMAGE + "?angel=2", IMAGE + "?angel=3"),
                previewIntent.getStringArrayListExtra("key_image_url_list"));
        GuardSnapshotPreviewActivtity preview = Robolectric.buildActivity(GuardSnapshotPreviewActivtity.class, previewIntent).setup().get();
        // four pages and the two the carousel adds at its ends
        assertEquals(6, ((Banner) preview.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
    }
}
