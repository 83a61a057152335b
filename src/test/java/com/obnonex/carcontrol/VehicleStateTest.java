package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.carcontrol.home.activity.vehiclestate.VehicleStateActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;

/** The vehicle state page (/mgCarControl/index/VehicleStateActivity): asks the car to report, then shows its state. */
@RunWith(AppTestRunner.class)
public class VehicleStateTest {

    @Test
    public void showsTheCarsReportedState() {
        signIn();
        @SuppressWarnings("unchecked")
        Map<String, Object> car = (Map<String, Object>) Backend.get().store.get("carcontrol.car");
        car.put("boot", true);
        try {
            ARouter.getInstance().build("/mgCarControl/index/VehicleStateActivity").navigation(RuntimeEnvironment.getApplication());
            VehicleStateActivity page = Robolectric.buildActivity(VehicleStateActivity.class, nextStartedActivity()).setup().get();
            TextView state = page.findViewById(R.id.tv_vehicle_state);
            waitUntil(() -> state.getText().length() > 0);
            String lock = Boolean.TRUE.equals(car.get("lock")) ? "已上锁" : "未上锁";
            String bonnet = Boolean.TRUE.equals(car.get("bonnet")) ? "已打开" : "已关闭";
            assertTrue(state.getText().toString(), state.getText().toString()
                    .startsWith("车门：" + lock + "\n后备箱：已打开\n引擎盖：" + bonnet + "\n续航：320 km"));
            assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/vp/1.1/requestVehicleStatus")));
        } finally {
            car.put("boot", false);
        }
    }
}
