package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.carcontrol.carsecurity.activity.carsecurity.CarSecurityActivity;
import com.obnonex.carcontrol.carsecurity.activity.carsecuritygallery.CarSecurityGalleryActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;

/** Car security (its route): the car's status from the backend, the stolen-vehicle album, a photo opens the gallery. */
@RunWith(AppTestRunner.class)
public class CarSecurityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void securityShowsStatusAndAlbumAndOpensTheGallery() {
        signIn();
        // the seed car locked (an earlier test's remote unlock stays in the stand-in's store)
        ((Map<String, Object>) Backend.get().store.get("carcontrol.car")).put("lock", true);
        ARouter.getInstance().build("/mgCarControl/carinfo/CarSecurityActivity").navigation(RuntimeEnvironment.getApplication());
        CarSecurityActivity security = Robolectric.buildActivity(CarSecurityActivity.class, nextStartedActivity()).setup().get();

        TextView status = security.findViewById(R.id.tv_vehicle_status);
        waitUntil(() -> "静止".contentEquals(status.getText()));
        // the album as "刷新" loads it (the first load waits on the page's own ticks, which frames move on)
        security.findViewById(R.id.tv_refresh).performClick();
        RecyclerView album = security.findViewById(R.id.rv_gallery);
        waitUntil(() -> album.getAdapter() != null && album.getChildCount() == 2);
        assertEquals("已锁", ((TextView) security.findViewById(R.id.tv_door_status)).getText().toString());
        assertEquals("续航 320 km", ((TextView) security.findViewById(R.id.tv_range)).getText().toString());
        assertEquals("138****0000", ((TextView) security.findViewById(R.id.tv_account)).getText().toString());

        album.getChildAt(1).performClick();
        Intent gallery = nextStartedActivity();
        assertEquals(CarSecurityGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        Robolectric.buildActivity(CarSecurityGalleryActivity.class, gallery).setup();
    }
}
