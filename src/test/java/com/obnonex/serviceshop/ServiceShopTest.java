package com.obnonex.serviceshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.serviceshop.activity.ServiceShopMainActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Service outlets: the outlet page opens by its route and lists the outlets the backend answers. */
@RunWith(AppTestRunner.class)
public class ServiceShopTest {

    @Test
    public void outletPageListsOutlets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mgServiceShop/serviceShopMainPage").navigation(app);
        assertTrue(FeedbackTest.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ServiceShopMainActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(ServiceShopMainActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(FeedbackTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/saicbi/1.0/searchBranchInfoListV3")));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_branch_name);
        assertEquals("上海示例汽车销售服务有限公司", name.getText().toString());
    }
}
