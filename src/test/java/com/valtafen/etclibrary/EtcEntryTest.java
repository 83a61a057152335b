package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.service.R;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.fragment.ServiceMainFragment;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.valtafen.etclibrary.activity.base.Welcome2Activity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the service tab's ETC item → the prompt's "user" button → Welcome2Activity → the SDK home. */
@RunWith(AppTestRunner.class)
public class EtcEntryTest {

    @Test
    public void etcItemOpensWelcomeThenSdkHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit()
                .putString("login_userToken", "token-etc").putString("login_userId", "u300").commit();
        Shadows.shadowOf(app).grantPermissions(ServiceDataManager.LOCATION_PERMISSIONS);
        Fragment tab = (Fragment) ARouter.getInstance().build("/mgService/showServiceTabPage").navigation();
        ServiceTabHost host = Robolectric.buildActivity(ServiceTabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obnonex.common.event.MessageEvent(196608));

        RecyclerView more = host.findViewById(R.id.service_more_rv);
        assertTrue(FeedbackTest.await(() -> more.getAdapter() != null && more.getAdapter().getItemCount() == 2));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) more.getAdapter();
        assertEquals("ETC", ((SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean) adapter.getData().get(1)).getIconType());
        // The tap on the item, as BaseQuickAdapter hands it on.
        adapter.getOnItemClickListener().onItemClick(adapter, more, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // First time: the prompt; "user" goes on into the SDK.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.findViewById(R.id.user).performClick();
        Intent welcome = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(Welcome2Activity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(com.welreria.mgbase.util.EncryptionUtil.encryptAES("u300", "REPLACE_WITH_KEY"), SdkApplication.getInstance().getUserId());

        Welcome2Activity page = Robolectric.buildActivity(Welcome2Activity.class, welcome).setup().get();
        Intent home = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(AppSdkBaseFragmentActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());
        AppSdkBaseFragmentActivity sdkHome = Robolectric.buildActivity(AppSdkBaseFragmentActivity.class, home).setup().get();
        TextView title = sdkHome.findViewById(com.valtafen.etclibrary.R.id.tv_home_title);
        assertEquals("ETC", title.getText().toString());
    }

    /** Stands for MainActivity, which holds the tab. */
    public static class ServiceTabHost extends com.trello.rxlifecycle4.components.support.RxAppCompatActivity {
    }
}
