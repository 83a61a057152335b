package com.obnonex.appointmaintain;

import static com.obnonex.appointmaintain.MaintainBookingTest.login;
import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.AuthenticationAgreementActivity;
import com.obnonex.appointmaintain.activity.DrivingLicenseMatchActivity;
import com.obnonex.appointmaintain.activity.UploadDrivingLicenseActivity;
import com.obnonex.common.util.PhotoUtils;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** Driving licence: photo, compression, OSS upload, the match result, the owner's name corrected, the licence list. */
@RunWith(AppTestRunner.class)
public class DrivingLicenseTest {

    @Test
    public void uploadsLicenceAndCorrectsOwnerName() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/benefits/uploadDrivinglicense").navigation();
        Activity upload = next(UploadDrivingLicenseActivity.class);
        upload.findViewById(R.id.iv_drivinglicense).performClick();
        // the camera app: asked for a photo, it writes one where the app said
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(PhotoUtils.SRC_FILE)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        // compressed: the confirm button can upload it
        assertTrue(FeedbackTest.await(() -> upload.findViewById(R.id.btn_confirm_upload).isEnabled()));
        upload.findViewById(R.id.btn_confirm_upload).performClick();

        Activity match = next(DrivingLicenseMatchActivity.class);
        assertEquals("未通过", ((TextView) match.findViewById(R.id.auditResultTxt)).getText().toString());
        assertEquals("所有人：李四", ((TextView) match.findViewById(R.id.auditRealNameTxt)).getText().toString());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/comment/1.0/getToken")));
        // the licence photo the app sent is the one the OSS stand-in holds
        assertTrue(com.alibaba.sdk.android.oss.OSSClient.STORED.keySet().stream().anyMatch(k -> k.startsWith("mg-maintain/")));

        match.findViewById(R.id.auditNameModifyBtn).performClick();
        ((TextView) match.findViewById(R.id.modifyRealNameEt)).setText("张三");
        match.findViewById(R.id.modifyCommitConfirmBtn).performClick();
        TextView result = match.findViewById(R.id.auditResultTxt);
        assertTrue(FeedbackTest.await(() -> "已通过".equals(result.getText().toString())));
        assertEquals("车辆所有人姓名：张三", ((TextView) match.findViewById(R.id.modifyRealNameTxt)).getText().toString());
        assertFalse(match.findViewById(R.id.modifyCommitConfirmBtn).isShown());

        // the licence list shows the corrected owner
        ARouter.getInstance().build("/benefits/authenticationAgreement").navigation();
        Activity list = next(AuthenticationAgreementActivity.class);
        RecyclerView licences = list.findViewById(R.id.driving_list_RecycleView);
        assertTrue(FeedbackTest.await(() -> licences.getAdapter().getItemCount() == 1 && licences.getChildCount() == 1));
        assertEquals("张三", ((TextView) licences.getChildAt(0).findViewById(R.id.tv_license_owner)).getText().toString());
    }
}
