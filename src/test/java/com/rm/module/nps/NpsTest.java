package com.rm.module.nps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.Backend;

import com.obnonex.feedback.FeedbackTest;
import com.rm.module.nps.common.R;
import com.rm.module.nps.common.nps.biz.NPSDefaultActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** NPS pop-up as the web bridge opens it: pick a star level, a tag, submit to the VOC service. */
@RunWith(AppTestRunner.class)
public class NpsTest {

    @Test
    public void starRatingIsSubmitted() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("feedback_nps_component_data", "{\"componentId\":\"9\",\"title\":\"用车评价\",\"bizType\":\"1200\",\"bizId\":\"5\","
                + "\"starLevels\":[{\"id\":\"1\",\"level\":4,\"desc\":\"满意\",\"labels\":[\"响应快\",\"服务好\"]}]}");
        RouterManager.navigation("/MGFeedback/showPopView", bundle);
        assertTrue(FeedbackTest.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent intent = shadowOf(page).getNextStartedActivity();
        Activity nps = Robolectric.buildActivity(NPSDefaultActivity.class, intent).setup().get();

        ((LinearLayout) nps.findViewById(R.id.nps_stars)).getChildAt(3).performClick();
        assertEquals("满意", ((TextView) nps.findViewById(R.id.nps_appraisal)).getText().toString());
        LinearLayout tags = nps.findViewById(R.id.nps_tags);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        nps.findViewById(R.id.nps_commit).performClick();

        assertTrue(FeedbackTest.await(nps::isFinishing));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/api/toc/voc/voc/app/submitVoc")
                && r.contains("\"score\":4") && r.contains("\"tags\":[\"响应快\"]")));
    }
}
