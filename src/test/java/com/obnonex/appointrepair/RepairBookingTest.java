package com.obnonex.appointrepair;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.MaintainBookingTest;
import com.obnonex.appointmaintain.activity.MaintainToShopActivity;
import com.obnonex.appointrepair.activity.RepairDealerActivity;
import com.obnonex.appointrepair.activity.RepairMainActivity;
import com.obnonex.appointrepair.activity.RepairSuccessActivity;
import com.obnonex.appointrepair.adapter.RepairAddMediaAdapter;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.appointrepair.widget.RepairFaultSelectDialog;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.constant.ARouterConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Repair booking: the repair home with the user's car, dealer (its city filter) and time pickers, the fault dialogs, the order at the backend. */
@RunWith(AppTestRunner.class)
public class RepairBookingTest {

    @Test
    public void booksRepairFromRepairHome() throws Exception {
        MaintainBookingTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.obnonex.appointmaintain.constant.Constant.LOCATION_PERMISSIONS);
        ARouter.getInstance().build(ARouterConstants.AppointRepairRouterPath.ACTIVITY_MG_REPAIR_MAIN).navigation();
        Activity home = next(RepairMainActivity.class);
        TextView plate = home.findViewById(R.id.tv_car_number);
        assertTrue(FeedbackTest.await(() -> plate.getText().length() > 0));

        home.findViewById(R.id.dealer_layout).performClick();
        Activity dealers = next(RepairDealerActivity.class);
        RecyclerView dealerList = dealers.findViewById(R.id.mRecyclerView);
        assertTrue(FeedbackTest.await(() -> dealerList.getAdapter() != null && dealerList.getChildCount() > 0));
        // the city filter over the list: the backend's cities by initial ("S", 上海市); the city picked closes it and
        // the dealers are searched in that city
        int searched = dealerSearches().size();
        dealers.findViewById(R.id.city).performClick();
        assertTrue(FeedbackTest.await(() -> {
            RecyclerView cities = dealers.findViewById(R.id.all_city_recycler_view);
            return cities != null && cities.getChildCount() == 2;
        }));
        ((RecyclerView) dealers.findViewById(R.id.all_city_recycler_view)).getChildAt(1).performClick();
        assertTrue(FeedbackTest.await(() -> dealerSearches().size() > searched && dealers.findViewById(R.id.all_city_recycler_view) == null));
        List<String> sent = dealerSearches();
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("\"city\":\"上海市\""));
        assertEquals("上海市", ((TextView) dealers.findViewById(R.id.city)).getText().toString());
        assertTrue(FeedbackTest.await(() -> dealerList.getChildCount() > 0));
        dealerList.getChildAt(0).findViewById(R.id.ll_dealer_select).performClick();
        dealers.findViewById(R.id.tv_save_dealer).performClick();
        returnResult(home, dealers, 101);
        assertEquals("上海示例汽车销售服务有限公司", ((TextView) home.findViewById(R.id.dealer_name)).getText().toString());

        home.findViewById(R.id.time_layout).performClick();
        Activity times = next(MaintainToShopActivity.class);
        RecyclerView morning = times.findViewById(R.id.rv_morning);
        assertTrue(FeedbackTest.await(() -> morning.getAdapter() != null && morning.getChildCount() > 0));
        morning.getChildAt(0).findViewById(R.id.tv_time).performClick();
        times.findViewById(R.id.tv_save_time).performClick();
        returnResult(home, times, 102);

        // fault part: a single choice in the bottom dialog
        home.findViewById(R.id.rl_fault_parts).performClick();
        assertTrue(FeedbackTest.await(() -> ShadowDialog.getLatestDialog() instanceof RepairFaultSelectDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView)).getChildCount() == 3));
        Dialog parts = ShadowDialog.getLatestDialog();
        ((RecyclerView) parts.findViewById(R.id.recycleView)).getChildAt(2).findViewById(R.id.rl_selected).performClick();
        parts.findViewById(R.id.confirm).performClick();
        assertEquals("刹车", ((TextView) home.findViewById(R.id.tv_fault_parts)).getText().toString());
        assertTrue(!parts.isShowing());
        // fault phenomena of that part: several from the panel over the page
        home.findViewById(R.id.rl_fault_desc).performClick();
        assertTrue(FeedbackTest.await(() -> {
            RecyclerView descs = home.findViewById(R.id.recycleView);
            return descs != null && descs.getChildCount() == 3;
        }));
        RecyclerView descs = home.findViewById(R.id.recycleView);
        descs.getChildAt(0).findViewById(R.id.rl_selected).performClick();
        // the rows are drawn again (ticked) before the next tap
        assertTrue(FeedbackTest.await(() -> descs.getChildAt(0).findViewById(R.id.iv_select).isSelected()));
        descs.getChildAt(1).findViewById(R.id.rl_selected).performClick();
        assertTrue(FeedbackTest.await(() -> descs.getChildAt(1).findViewById(R.id.iv_select).isSelected()));
        home.findViewById(R.id.confirm).performClick();
        assertEquals("异响、抖动", ((TextView) home.findViewById(R.id.tv_fault_desc)).getText().toString());
        assertTrue(home.findViewById(R.id.recycleView) == null);

        ((TextView) home.findViewById(R.id.user_name_input)).setText("张三");
        ((TextView) home.findViewById(R.id.user_mobile_input)).setText("13800000000");
        ((TextView) home.findViewById(R.id.description_input)).setText("刹车异响");
        home.findViewById(R.id.submit_order).performClick();

        Activity done = next(RepairSuccessActivity.class);
        String orderNo = done.getIntent().getStringExtra("uoId");
        Map<?, ?> order = null;
        for (Object o : (List<?>) Backend.get().store.get("repair.orders")) {
            if (orderNo.equals(((Map<?, ?>) o).get("orderNo"))) order = (Map<?, ?>) o;
        }
        assertEquals("张三", order.get("userName"));
        assertEquals("13800000000", order.get("userPhone"));
        assertEquals("刹车异响", order.get("remark"));
        assertEquals("MQ2149", order.get("ascCode"));
        assertEquals("刹车", order.get("badParts"));
        assertEquals("异响、抖动", order.get("badDesc"));
    }

    /** A city list the backend fails to give is reported on the dealer page's city filter. */
    @Test
    public void failedCityListIsReported() throws Exception {
        MaintainBookingTest.login();
        String path = "/saicbi/1.0/getAllBranchCityV2";
        Backend.Handler cities = Backend.get().find("POST", path);
        Backend.get().on("POST", path, req -> {
            throw new IllegalStateException("city list down");
        });
        try {
            ARouter.getInstance().build(ARouterConstants.AppointRepairRouterPath.ACTIVITY_MG_REPAIR_DEALER).navigation();
            Activity dealers = next(RepairDealerActivity.class);
            org.robolectric.shadows.ShadowToast.reset();
            dealers.findViewById(R.id.city).performClick();
            assertTrue(FeedbackTest.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        } finally {
            Backend.get().on("POST", path, cities);
        }
    }

    /** The dealer searches the app sent, decoded. */
    static List<String> dealerSearches() {
        List<String> found = new java.util.ArrayList<>();
        for (String r : Backend.get().received) {
            if (r.contains("/saicmaintain/1.0/getDealerInfoAfterSaleList")) found.add(java.net.URLDecoder.decode(r, java.nio.charset.StandardCharsets.UTF_8));
        }
        return found;
    }

    /** The media store with the photos {@link #photos} put on the device (rows: _id, _data, _size, media_type). */
    public static class Album extends android.content.ContentProvider {
        static final List<Object[]> rows = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Puts count JPEG photos on the device and in the media store; storage permissions granted. */
    public static void photos(int count) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.Robolectric.setupContentProvider(Album.class, android.provider.MediaStore.AUTHORITY);
        Album.rows.clear();
        for (int i = 1; i <= count; i++) {
            java.io.File file = new java.io.File(app.getCacheDir(), "album" + i + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            Album.rows.add(new Object[]{i, file.getPath(), file.length(), 1});
        }
    }

    /** Picks the given rows of the album the caller opened and returns them to it (request code). */
    public static Activity pick(Activity caller, int requestCode, int... rows) throws Exception {
        Activity picker = next(com.rm.kit.lib_carchat_media.picker.PickerActivity.class);
        RecyclerView grid = picker.findViewById(com.rm.kit.lib_carchat_media.R.id.rv_media);
        assertTrue(MaintainBookingTest.settle(() -> { grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920);
            return grid.getChildCount() == Album.rows.size(); }));
        for (int row : rows) grid.getChildAt(row).performClick();
        TextView done = picker.findViewById(com.rm.kit.lib_carchat_media.R.id.tv_done);
        done.performClick();
        returnResult(caller, picker, requestCode);
        return picker;
    }

    /** The repair home's "add" cell opens the album (images and videos, up to 10); the picked photos are uploaded. */
    @Test
    public void repairHomePicksPhotosFromTheAlbum() throws Exception {
        MaintainBookingTest.login();
        photos(3);
        ARouter.getInstance().build(ARouterConstants.AppointRepairRouterPath.ACTIVITY_MG_REPAIR_MAIN).navigation();
        RepairMainActivity home = (RepairMainActivity) next(RepairMainActivity.class);
        RecyclerView media = home.findViewById(R.id.image_recycler_view);
        media.measure(1080, 1920);
        media.layout(0, 0, 1080, 1920);
        // the footer ("add") sits in the adapter's footer layout
        ((android.view.ViewGroup) media.getChildAt(0)).getChildAt(0).performClick();
        Intent sent = pick(home, 4, 2, 0).getIntent();
        assertEquals(101, sent.getIntExtra("select_mode", 0));
        assertEquals(10, sent.getIntExtra("FROM_KEY_PICK_MAX", 0));
        List<ImageModel> picked = ((RepairAddMediaAdapter) media.getAdapter()).getData();
        assertEquals(2, picked.size());
        assertEquals(Album.rows.get(2)[1], picked.get(0).localUri);
        assertTrue(MaintainBookingTest.settle(() -> picked.get(0).remoteUrl != null && picked.get(1).remoteUrl != null));
    }

    /** Deleting the only photo picked hides the footer's count. */
    @Test
    public void deletingTheLastPhotoHidesTheCount() throws Exception {
        MaintainBookingTest.login();
        photos(1);
        ARouter.getInstance().build(ARouterConstants.AppointRepairRouterPath.ACTIVITY_MG_REPAIR_MAIN).navigation();
        RepairMainActivity home = (RepairMainActivity) next(RepairMainActivity.class);
        RecyclerView media = home.findViewById(R.id.image_recycler_view);
        media.measure(1080, 1920);
        media.layout(0, 0, 1080, 1920);
        ((android.view.ViewGroup) media.getChildAt(0)).getChildAt(0).performClick();
        pick(home, 4, 0);
        List<ImageModel> picked = ((RepairAddMediaAdapter) media.getAdapter()).getData();
        assertTrue(MaintainBookingTest.settle(() -> picked.get(0).remoteUrl != null));
        media.measure(1080, 1920);
        media.layout(0, 0, 1080, 1920);
        TextView count = home.findViewById(R.id.tv_count);
        assertEquals("1/10", count.getText().toString());
        media.getChildAt(0).findViewById(R.id.iv_del).performClick();
        media.measure(1080, 1920);
        media.layout(0, 0, 1080, 1920);
        assertEquals(android.view.View.GONE, count.getVisibility());
    }

    /** Deleting the second of two photos picked counts the one left. */
    @Test
    public void deletingOneOfTwoPhotosCountsTheOneLeft() throws Exception {
        MaintainBookingTest.login();
        photos(2);
        ARouter.getInstance().build(ARouterConstants.AppointRepairRouterPath.ACTIVITY_MG_REPAIR_MAIN).navigation();
        RepairMainActivity home = (RepairMainActivity) next(RepairMainActivity.class);
        RecyclerView media = home.findViewById(R.id.image_recycler_view);
        media.measure(1080, 1920);
        media.layout(0, 0, 1080, 1920);
        ((android.view.ViewGroup) media.getChildAt(0)).getChildAt(0).performClick();
        pick(home, 4, 0, 1);
        List<ImageModel> picked = ((RepairAddMediaAdapter) media.getAdapter()).getData();
        assertTrue(MaintainBookingTest.settle(() -> picked.get(0).remoteUrl != null && picked.get(1).remoteUrl != null));
        media.measure(1080, 1920);
        media.layout(0, 0, 1080, 1920);
        TextView count = home.findViewById(R.id.tv_count);
        assertEquals("2/10", count.getText().toString());
        media.getChildAt(1).findViewById(R.id.iv_del).performClick();
        media.measure(1080, 1920);
        media.layout(0, 0, 1080, 1920);
        assertEquals(1, picked.size());
        assertEquals("1/10", count.getText().toString());
    }
}
