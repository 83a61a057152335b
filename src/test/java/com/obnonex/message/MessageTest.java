package com.obnonex.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.message.activity.MessageCenterActivity;
import com.obnonex.message.activity.MessageCommentsActivity;
import com.obnonex.message.activity.MessageLikesActivity;
import com.obnonex.message.activity.MessagePriseListActivity;
import com.obnonex.message.activity.MessageSystemMessageActivity;
import com.obnonex.profile.ProfileTestSupport;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/**
 * Messages: the centre (from the profile tab's route) shows each category's latest message and opens its list;
 * the likes received open the users who liked; the comments received are listed.
 */
@RunWith(AppTestRunner.class)
public class MessageTest {

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void centreShowsLatestMessagesAndOpensSystemMessages() {
        ProfileTestSupport.loginSeedUser();
        MessageCenterActivity centre = ProfileTestSupport.startRouted("/mgMessage/mainActivity", new Bundle());
        ProfileTestSupport.waitUntil(() -> "您的爱车保养提醒".equals(text(centre.getWindow().getDecorView(), R.id.message_label_system)));
        assertEquals("冬季关爱活动开始啦", text(centre.getWindow().getDecorView(), R.id.message_label_activity));

        centre.findViewById(R.id.message_system_message_container).performClick();
        MessageSystemMessageActivity system = ProfileTestSupport.startNext();
        RecyclerView list = system.findViewById(R.id.message_rv_message);
        ProfileTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("保养提醒", text(laidOut(list).getChildAt(0), R.id.message_tv_title));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void systemMessagesWithoutParameterAreListed() throws Exception {
        ProfileTestSupport.loginSeedUser();
        Backend.Handler seeded = Backend.get().find("POST", "/msg/1.1/queryMsgV2");
        // the same messages, carrying no parameter string
        Backend.get().on("POST", "/msg/1.1/queryMsgV2", req -> {
            Map<String, Object> answer = (Map<String, Object>) seeded.handle(req);
            for (Map<String, Object> m : (List<Map<String, Object>>) answer.get("data")) {
                m.remove("parameter");
            }
            return answer;
        });
        try {
            MessageSystemMessageActivity system = ProfileTestSupport.startRouted("/mgMessage/system", new Bundle());
            RecyclerView list = system.findViewById(R.id.message_rv_message);
            ProfileTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("保养提醒", text(laidOut(list).getChildAt(0), R.id.message_tv_title));
        } finally {
            Backend.get().on("POST", "/msg/1.1/queryMsgV2", seeded);
        }
    }

    @Test
    public void likesOpenTheUsersWhoLiked() {
        ProfileTestSupport.loginSeedUser();
        MessageLikesActivity likes = ProfileTestSupport.startRouted("/mgMessage/likes", new Bundle());
        RecyclerView list = likes.findViewById(R.id.message_rv_message);
        ProfileTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 1);
        View row = laidOut(list).getChildAt(0);
        assertEquals("车友阿杰", text(row, R.id.tv_user_name));
        row.findViewById(R.id.headers).performClick();

        MessagePriseListActivity users = ProfileTestSupport.startNext();
        RecyclerView rows = users.findViewById(R.id.message_rv_message);
        ProfileTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() >= 2);
        assertEquals("小林", text(laidOut(rows).getChildAt(1), R.id.tv_user_name));
    }

    @Test
    public void commentsReceivedAreListed() {
        ProfileTestSupport.loginSeedUser();
        MessageCommentsActivity comments = ProfileTestSupport.startRouted("/mgMessage/comments", new Bundle());
        RecyclerView list = comments.findViewById(R.id.message_rv_message);
        ProfileTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 1);
        assertEquals("这张照片拍得真好", text(laidOut(list).getChildAt(0), R.id.tv_desc));
    }
}
