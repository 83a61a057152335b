package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListMonthActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotDetailActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchRegisterActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchSearchActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterResultActivity;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: bills by month, outlet detail, branch registration. The SDK's server address is a hidden
 * string, so each request ends in its error branch (README).
 */
@RunWith(AppTestRunner.class)
public class EtcBillOutletBranchTest {

    @Test
    public void billsOutletAndBranchRunUpToTheHiddenServer() {
        // Bills: the month's query fails for want of a server address; the empty view shows.
        AppSdkConsumeListMonthActivity bills = Robolectric.buildActivity(AppSdkConsumeListMonthActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bills.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, bills.findViewById(R.id.recycler_view).getVisibility());
        assertEquals("服务地址无效", ShadowToast.getTextOfLatestToast());

        // Outlet detail from the outlet the caller hands over.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("{\"dotName\":\"嘉定网点\",\"regionName\":\"上海\",\"address\":\"示例路1号\",\"phone\":\"021-00000000\","
                + "\"imageUrls\":[\"https://img.example/dot.jpg\"],\"serviceItems\":[\"办理\",\"售后\"]}");
        parcel.setDataPosition(0);
        AppSdkDotDetailEntity dot = AppSdkDotDetailEntity.CREATOR.createFromParcel(parcel);
        AppSdkETCDotDetailActivity detail = Robolectric.buildActivity(AppSdkETCDotDetailActivity.class,
                new Intent().putExtra("", dot)).setup().get();
        assertEquals("示例路1号", ((TextView) detail.findViewById(R.id.dot_address_text)).getText().toString());
        assertEquals("上海嘉定网点", ((TextView) detail.findViewById(R.id.dot_name_text)).getText().toString());
        assertEquals("办理\t\t售后\t\t", ((TextView) detail.findViewById(R.id.dot_service_text)).getText().toString());

        // Branch registration: a name and "same agent as the organisation" enable the submit (the
        // agent tags are hidden strings, so the name alone already does); the request fails and the
        // result page opens.
        AppSdkManagerBranchRegisterActivity branch = Robolectric.buildActivity(AppSdkManagerBranchRegisterActivity.class).setup().get();
        // the agent field opens the agent search (whose input service's name is a hidden string, README)
        branch.findViewById(R.id.tv_agent).performClick();
        Intent search = Shadows.shadowOf(branch).getNextStartedActivity();
        assertEquals(AppSdkManagerBranchSearchActivity.class.getName(), search.getComponent().getClassName());
        View submit = branch.findViewById(R.id.btn_register_branch_enterprise);
        ((TextView) branch.findViewById(R.id.et_branch_name)).setText("嘉定分部");
        branch.findViewById(R.id.img_check_box_set_mine_agent).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent result = Shadows.shadowOf(branch).getNextStartedActivity();
        assertEquals(AppSdkManagerRegisterResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void aFailedNextPageOfBillsKeepsTheListAndCanBeAskedAgain() {
        AppSdkConsumeListMonthActivity bills = Robolectric.buildActivity(AppSdkConsumeListMonthActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StringBuilder page = new StringBuilder("{\"totalAmount\":\"200.00\",\"detailList\":[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"tradeTime\":\"2026-12-01\",\"tradeName\":\"通行费\",\"amount\":\"10.00\"}");
        }
        bills.onSuccess(page.append("]}").toString());
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        int toasts = ShadowToast.shownToastCount();
        list.scrollBy(0, 100000); // the next page is asked for and fails (hidden server address)
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000); // asked again
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void agentSearchSendsANameWithAParenthesis() {
        AppSdkManagerBranchRegisterActivity branch = Robolectric.buildActivity(AppSdkManagerBranchRegisterActivity.class).setup().get();
        branch.findViewById(R.id.tv_agent).performClick();
        Intent open = Shadows.shadowOf(branch).getNextStartedActivity();
        // created only: on resume it stops at its input service's hidden name (README)
        AppSdkManagerBranchSearchActivity search = Robolectric.buildActivity(AppSdkManagerBranchSearchActivity.class, open).create().start().get();
        ((TextView) search.findViewById(R.id.et_search_content)).setText("嘉定(分部");
        search.findViewById(R.id.tv_search_branch_enterprise).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务地址无效", Shadows.shadowOf(error).getMessage().toString());
    }
}
