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

    /** The intent of the screen the app started last, of the class expected (not opened). */
    public static Intent started(Class<?> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        FeedbackTest.await(() -> {
            java.util.List<Object> hosts = new java.util.ArrayList<>(com.blankj.utilcode.util.ActivityUtils.getActivityList());
            hosts.add(RuntimeEnvironment.getApplication());
            for (Object h : hosts) {
                for (Intent i; found[0] == null && (i = h instanceof Activity ? shadowOf((Activity) h).getNextStartedActivity()
                        : shadowOf((android.app.Application) h).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertTrue(expected.getSimpleName(), found[0] != null);
        return found[0];
    }

    static Activity openMatch(int matched) throws InterruptedException {
        ARouter.getInstance().build("/benefits/matchDrivingLicense").withSerializable("auth_result", new com.google.gson.Gson().fromJson(
                "{\"matched\":" + matched + ",\"realName\":\"李四\",\"vin\":\"LSJA24U66MG000001\",\"vehicleModel\":\"示例车型\","
                        + "\"drivingLicensePhoto\":\"http://mg-maintain.oss.example/a.jpg\"}",
                com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseAuthResponseBeans.DataBean.DataBeans.class)).navigation();
        return next(DrivingLicenseMatchActivity.class);
    }

    static long uploads() {
        return Backend.get().received.stream().filter(r -> r.contains("/saicas/1.0/uploadDrivingLicenseInfoV2")).count();
    }

    @Test
    public void matchResultBranches() throws Exception {
        login();
        Activity failed = openMatch(0);
        // an owner name of spaces is not sent
        failed.findViewById(R.id.auditNameModifyBtn).performClick();
        long sent = uploads();
        ((TextView) failed.findViewById(R.id.modifyRealNameEt)).setText("  ");
        failed.findViewById(R.id.modifyCommitConfirmBtn).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(sent, uploads());
        // the server's expired-login code sends the user to the login page
        Backend.get().store.put("serviceb.licenceError", "14101");
        try {
            ((TextView) failed.findViewById(R.id.modifyRealNameEt)).setText("张三");
            Thread.sleep(600); // past the button's click throttle
            failed.findViewById(R.id.modifyCommitConfirmBtn).performClick();
            started(com.obnonex.login.activity.LoginActivity.class);
        } finally {
            Backend.get().store.remove("serviceb.licenceError");
        }
        assertEquals("未通过", ((TextView) failed.findViewById(R.id.auditResultTxt)).getText().toString());
        // not passed: the button asks for a new photo
        failed.findViewById(R.id.reUploadOrViewBenefitsBtn).performClick();
        assertTrue(started(UploadDrivingLicenseActivity.class).getBooleanExtra("ReUpload", false));
        // passed: the button opens the car's service benefits
        Activity passed = openMatch(1);
        assertEquals("已通过", ((TextView) passed.findViewById(R.id.auditResultTxt)).getText().toString());
        passed.findViewById(R.id.reUploadOrViewBenefitsBtn).performClick();
        Intent benefits = started(com.obnonex.appointmaintain.activity.ViewServiceBenefitsActivity.class);
        assertEquals("LSJA24U66MG000001", benefits.getStringExtra("vin"));
        assertEquals("示例车型", benefits.getStringExtra("vehicleModel"));
    }

    @Test
    public void cameraGetsAContentUri() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/benefits/uploadDrivinglicense").navigation();
        Activity upload = next(UploadDrivingLicenseActivity.class);
        upload.findViewById(R.id.iv_drivinglicense).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }
}
