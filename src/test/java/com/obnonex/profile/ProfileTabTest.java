package com.obnonex.profile;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnonex.login.activity.LoginActivity;
import com.obnonex.profile.fragment.ProfileMainFragment;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile tab as the main screen loads it, by its route: logged out it offers login and its rows go to the
 * login page first (the login guard); logged in it shows the user's name, points and publish/comment counts
 * from the backend.
 */
@RunWith(AppTestRunner.class)
public class ProfileTabTest {

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTabOffersLogin() {
        ProfileTestSupport.freshDevice();
        Fragment tab = ProfileTestSupport.showRoutedFragment("/mgProfile/showProfileTabPage");
        assertTrue(tab instanceof ProfileMainFragment);
        assertEquals("登录/注册", text(tab, R.id.profile_login_or_name));
        assertEquals("0", text(tab, R.id.profile_score_count));
    }

    @Test
    public void loggedOutRowGoesToLoginFirst() {
        ProfileTestSupport.freshDevice();
        Fragment tab = ProfileTestSupport.showRoutedFragment("/mgProfile/showProfileTabPage");
        ProfileTestSupport.routerOnThisTest();
        tab.getView().findViewById(R.id.tv_discounts_list).performClick();
        LoginActivity login = ProfileTestSupport.startNext();
        assertEquals("/mgCoupon/MycouponPage", login.getIntent().getStringExtra("intercepted_path"));
    }

    @Test
    public void loggedInTabShowsUserFromBackend() {
        // the seed user as the stand-in seeds it (the edit page's test renames it in the stand-in's store)
        Backend.get().store.remove("profile.users");
        ProfileTestSupport.loginSeedUser();
        Fragment tab = ProfileTestSupport.showRoutedFragment("/mgProfile/showProfileTabPage");
        ProfileTestSupport.waitUntil(() -> "车主小王".equals(text(tab, R.id.profile_login_or_name))
                && "1280".equals(text(tab, R.id.profile_score_count)));
        ProfileTestSupport.waitUntil(() -> "3".equals(text(tab, R.id.bar_message)) && "5".equals(text(tab, R.id.baseline_message)));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/user/1.0/queryUserBaseInfo") && r.contains("token-10001")));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_rights).getVisibility());
    }
}
