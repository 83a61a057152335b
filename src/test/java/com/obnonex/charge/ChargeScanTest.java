package com.obnonex.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnonex.charge.own.HomePile;
import com.obnonex.charge.own.activity.ChargeBindActivity;
import com.obnonex.charge.own.activity.ChargeManageActivity;
import com.obnonex.charge.own.activity.ChargeScanActivity;
import com.obnonex.charge.own.activity.VehicleScanActivity;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;


/** Home charger, first use: the car page's entry → charge management → scan the pile's QR code (camera) → bind page. */
@RunWith(AppTestRunner.class)
public class ChargeScanTest {

    @Before
    public void setUp() {
        new ChargeTest().logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void scannedPileIsConnectedAndBound() throws Exception {
        // no pile used before: the car page's charger entry opens the management page
        RouterManager.navigation("/charge/ChargeManageAc");
        ChargeManageActivity manage = ChargeTest.started(null, ChargeManageActivity.class);
        manage.findViewById(R.id.tv_scan_pile).performClick();
        ChargeScanActivity scan = ChargeTest.started(manage, ChargeScanActivity.class);
        // the first scan explains itself once
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ChargePreferenceCenter.isShowHintDialog(0));

        showQr(scan, "AY2021000006");
        ChargeBindActivity bind = ChargeTest.started(scan, ChargeBindActivity.class);
        TextView name = bind.findViewById(R.id.tv_pile_name);
        assertEquals("AY2021000006", name.getText().toString());
        HomePile pile = new HomePile("AA:BB:CC:DD:EE:06", "AY2021000006", (byte) 0x00);
        pile.advertise();
        assertTrue(ChargeTest.await(() -> BleDeviceManager.getGatt() != null));
        pile.accept(BleDeviceManager.getGatt());
        assertTrue(ChargeTest.await(() -> pile.answer(BleDeviceManager.getGatt())));
        TextView status = bind.findViewById(R.id.tv_pile_status);
        assertTrue(ChargeTest.await(() -> "空闲，请插好充电枪".equals(status.getText().toString())));
        assertEquals("AY2021000006", ChargePreferenceCenter.getLastUseChargInfo().getPileNo().trim().replace("\u0000", ""));
        assertEquals(1, ChargePreferenceCenter.getChargBindInfo().size());
    }

    @Test
    public void noCodeInTimeShowsRetryAndHandInputOpensTheTypedPile() throws Exception {
        ChargePreferenceCenter.setIsShowHint(0, false);
        RouterManager.navigation("/charge/ChargeScanAc");
        ChargeScanActivity scan = ChargeTest.started(null, ChargeScanActivity.class);
        TextView tip = scan.findViewById(R.id.tv_scan_tip);
        assertEquals(View.GONE, tip.getVisibility());
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        ShadowLooper.idleMainLooper();

        scan.findViewById(R.id.tv_hand_input).performClick();
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText code = (EditText) shadowOf(input).getView();
        code.setText(" AY2021000007 ");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChargeBindActivity bind = ChargeTest.started(scan, ChargeBindActivity.class);
        assertEquals("AY2021000007", ((TextView) bind.findViewById(R.id.tv_pile_name)).getText().toString());
    }

    @Test
    public void vehicleScanHandsTheCodeBack() throws Exception {
        ChargePreferenceCenter.setIsShowHint(0, false);
        RouterManager.navigation("/charge/VehicleScanActivity");
        VehicleScanActivity scan = ChargeTest.started(null, VehicleScanActivity.class);
        // its strategy shows the help icon and hand input
        assertEquals(View.VISIBLE, scan.findViewById(R.id.iv_help).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.tv_help).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tv_hand_input).getVisibility());
        scan.findViewById(R.id.iv_help).performClick();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tv_desc).getVisibility());

        showQr(scan, "LSJA24U60MG000001");
        assertTrue(ChargeTest.await(scan::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("LSJA24U60MG000001", shadowOf(scan).getResultIntent().getStringExtra(VehicleScanActivity.EXTRA_SCAN_RESULT));
    }

    /** The camera (Robolectric's) starts its preview and delivers a frame showing the QR code of the text. */
    private static void showQr(Activity scan, String text) throws Exception {
        FrameLayout capture = scan.findViewById(R.id.fl_capture);
        SurfaceView surface = (SurfaceView) capture.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Object fragment = ((androidx.fragment.app.FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.fl_capture);
        Camera camera = ReflectionHelpers.getField(fragment, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int qx = x - (size.width - 300) / 2, qy = y - (size.height - 300) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < 300 && qy < 300 && qr.get(qx, qy);
                nv21[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }
}
