package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.ui.social.SocialImagePreview;
import com.obnonex.login.utils.LoginSpHelper;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The media screens as their openers start them, and the social module's init. */
@RunWith(AppTestRunner.class)
public class CommunityMediaTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
    }

    static Media media(String path) {
        Media m = new Media();
        m.setPath(path);
        return m;
    }

    @Test
    public void thePublishPagePreviewsItsPickedPhotosAndDeletesOne() {
        Bundle bundle = new Bundle();
        bundle.putString("businessId", "701");
        Activity publish = CirclesAndMyListsTest.route("/community/AddTopicPage", bundle);
        // the album screen (/rm_widget_media/album/pick) is not in the app: its answer, as the page reads it
        ArrayList<Media> picked = new ArrayList<>(List.of(media("/sdcard/DCIM/a.jpg"), media("/sdcard/DCIM/b.jpg"), media("/sdcard/DCIM/c.jpg")));
        shadowOf(publish).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        RecyclerView grid = publish.findViewById(R.id.rv_show);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.community_img_publish).performClick();

        Activity preview = CirclesAndMyListsTest.started();
        assertTrue(preview instanceof SocialImagePreview);
        TextView count = preview.findViewById(R.id.tv_count);
        assertEquals("3/3", count.getText().toString());
        // the last page deleted, the one before it shows
        preview.findViewById(R.id.img_delete).performClick();
        assertEquals("2/2", count.getText().toString());
        preview.findViewById(R.id.tv_cancel).performClick();
        assertEquals(109, shadowOf(preview).getResultCode());
        List<Media> left = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
        assertEquals("/sdcard/DCIM/b.jpg", left.get(1).getPath());
    }

    @Test
    public void anEvaluationsPhotosOpenInThePhotoPreviewAtTheTappedOne() {
        Map<String, Object> evaluation = new LinkedHashMap<>();
        evaluation.put("commentContent", "保养很细致");
        evaluation.put("commentLabel", "");
        evaluation.put("createTime", "2021-06-05");
        evaluation.put("fileDto", List.of(Map.of("fileId", "https://img.brand-a.example/e/1.jpg"),
                Map.of("fileId", "https://img.brand-a.example/e/2.jpg")));
        evaluation.put("satisfactionDto", new ArrayList<>());
        @SuppressWarnings("unchecked")
        Map<String, Object> comments = (Map<String, Object>) Backend.get().store.computeIfAbsent("service.comments", k -> new LinkedHashMap<String, Object>());
        comments.put("maintain:BOM701", evaluation);

        Bundle bundle = new Bundle();
        bundle.putString("orderuoid", "BOM701");
        Activity detail = CirclesAndMyListsTest.route("/mgMaintainn/maintainevalutedetailpage", bundle);
        RecyclerView photos = detail.findViewById(com.obnonex.appointmaintain.R.id.rv_upload_image);
        waitUntil(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 2000);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ChatPhotoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        ChatPhotoPreviewActivity preview = org.robolectric.Robolectric.buildActivity(ChatPhotoPreviewActivity.class, intent).setup().get();
        // opened to view (From 4): the tapped photo of two, nothing to select or delete
        assertEquals("2/2", ((TextView) preview.findViewById(com.rm.kit.lib_carchat_media.R.id.tv_title)).getText().toString());
        assertEquals(android.view.View.GONE, preview.findViewById(com.rm.kit.lib_carchat_media.R.id.tv_right).getVisibility());
    }

    @Test
    public void deletingTheFirstOfTwoPhotosInTheAlbumPreviewCountsOneOfOne() {
        // as the repair evaluation's photo row opens it (From 3) at its first photo
        ArrayList<Media> photos = new ArrayList<>(List.of(media("/sdcard/DCIM/a.jpg"), media("/sdcard/DCIM/b.jpg")));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allPhotos", photos);
        bundle.putString("selectedMedias", new com.google.gson.Gson().toJson(photos));
        bundle.putString("path", "/sdcard/DCIM/a.jpg");
        bundle.putInt("From", 3);
        Activity preview = CirclesAndMyListsTest.route("/rm_widget_media/album/preview", bundle);
        TextView title = preview.findViewById(com.rm.kit.lib_carchat_media.R.id.tv_title);
        assertEquals("1/2", title.getText().toString());
        preview.findViewById(com.rm.kit.lib_carchat_media.R.id.tv_right).performClick();
        assertEquals("1/1", title.getText().toString());
    }

    @Test
    public void theSocialModuleInitGivesTheCommunityCallsTheirServer() {
        int before = Backend.get().received.size(); // the backend keeps what earlier tests sent
        TrendsDetailTest.open("1002");
        waitUntil(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("/community/post/getPostDetail")));
        assertTrue(Backend.get().received.stream().skip(before)
                .anyMatch(r -> r.contains("social.brand-a.example/api/community/post/getPostDetail")));
    }
}
