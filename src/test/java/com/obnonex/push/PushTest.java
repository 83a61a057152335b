package com.obnonex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.obnonex.common.constant.GlobalConfig;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.push.bean.PushEvent;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push: the SDK delivers to the manifest's receiver, PushManager hands it on and a click opens its page. */
@RunWith(AppTestRunner.class)
public class PushTest {

    private static Intent push(String action) {
        Intent intent = new Intent(action);
        intent.setClassName(RuntimeEnvironment.getApplication(), PushMessageReceiver.class.getName());
        intent.putExtra("title", "车辆提醒");
        intent.putExtra("summary", "您的车辆车门未锁");
        intent.putExtra("extraMap", "{\"messageType\":\"vehicle_status\",\"pageType\":\"VehicleStatus\"}");
        return intent;
    }

    @Test
    public void openedNotificationLeadsToMainWithItsData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<PushEvent> seen = new ArrayList<>();
        PushObserver observer = seen::add;
        PushManager.getInstance().register(observer);
        try {
            app.sendBroadcast(push(MessageReceiver.ACTION_RECEIVE));
            FeedbackTest.await(() -> !seen.isEmpty());
            assertEquals(PushOperation.onNotification, seen.get(0).getOperation());
            assertEquals("vehicle_status", seen.get(0).getExtraMap().get("messageType"));
            assertNull(shadowOf(app).getNextStartedActivity());

            app.sendBroadcast(push(MessageReceiver.ACTION_NOTIFICATION_OPENED));
            FeedbackTest.await(() -> seen.size() == 2);
            assertEquals(PushOperation.onNotificationOpened, seen.get(1).getOperation());
            Intent main = shadowOf(app).getNextStartedActivity();
            assertNotNull(main);
            assertEquals("com.obnonex.main.activity.MainActivity", main.getComponent().getClassName());
            assertEquals("{\"messageType\":\"vehicle_status\",\"pageType\":\"VehicleStatus\"}", GlobalConfig.PUSH_EXTEND_DATA);
        } finally {
            PushManager.getInstance().unregister(observer);
            GlobalConfig.PUSH_EXTEND_DATA = null;
        }
    }
}
