package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnonex.community.databinding.CommunityActivitySignInBinding;
import com.obnonex.community.ui.signin.SignInActivity;
import com.obnonex.profile.ProfileTestSupport;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

/**
 * The sign-in page as the profile tab opens it ("签到" → /community/SignInPage): the week's progress, the
 * points, and a sign-in from the sign-in task's button that the backend keeps.
 */
@RunWith(AppTestRunner.class)
public class SignInTest {

    @Before
    public void login() {
        ProfileTestSupport.loginSeedUser();
        Backend.get().store.keySet().removeIf(k -> k.startsWith("signin."));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theUserSignsInFromTheProfileTabAndTheProgressShowsTheNewDay() throws Exception {
        Fragment tab = ProfileTestSupport.showRoutedFragment("/mgProfile/showProfileTabPage");
        ProfileTestSupport.routerOnThisTest();
        tab.getView().findViewById(com.obnonex.profile.R.id.profile_sign_doTask).performClick();
        SignInActivity page = ProfileTestSupport.startNext();
        CommunityActivitySignInBinding binding = page.getViewDataBinding();

        waitUntil(() -> "已连续签到2天".equals(text(binding.tvSignDays)) && binding.rvTask.getChildCount() == 2);
        assertEquals("120", text(binding.tvPoint));
        // tomorrow is the 4th day of the row: 10 points
        assertEquals("明天再来～获取10积分", text(binding.tvTomorrow));
        // the first visit shows the task bubble once
        assertEquals(View.VISIBLE, binding.ivActionBubble.getVisibility());

        TextView button = binding.rvTask.getChildAt(0).findViewById(R.id.tvBtn);
        assertEquals("去签到", text(button));
        button.performClick();

        waitUntil(() -> "已连续签到3天".equals(text(binding.tvSignDays)));
        assertEquals("130", text(binding.tvPoint));
        assertEquals("明天再来～获取10积分", text(binding.tvTomorrow));
        waitUntil(() -> "已签到".equals(text(binding.rvTask.getChildAt(0).findViewById(R.id.tvBtn))));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.startsWith("POST")
                && r.contains("/community/signTask/signIn") && r.contains("2007")));

        // signed in today: the button sends nothing more
        long sent = Backend.get().received.stream().filter(r -> r.contains("/community/signTask/signIn")).count();
        binding.rvTask.getChildAt(0).findViewById(R.id.tvBtn).performClick();
        Thread.sleep(500);
        assertEquals(sent, Backend.get().received.stream().filter(r -> r.contains("/community/signTask/signIn")).count());

        // back on the profile tab: signed in, with a task still open
        TextView signLabel = tab.getView().findViewById(com.obnonex.profile.R.id.profile_sign_doTask);
        assertEquals("签到", text(signLabel));
        ((com.obnonex.profile.fragment.ProfileMainFragment) tab).onSupportVisible();
        waitUntil(() -> "做任务".equals(text(signLabel)));
    }
}
