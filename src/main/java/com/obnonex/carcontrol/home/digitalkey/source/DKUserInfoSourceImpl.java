package com.obnonex.carcontrol.home.digitalkey.source;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.remote.VehicleApiThrowableUtils;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.VerificationCodeUtils;
import com.welreria.vehicle.digitalkey.DKUserInfoSource;

/**
 * 数字钥匙 SDK 取用的当前用户信息
 */
public class DKUserInfoSourceImpl implements DKUserInfoSource {

    /** 登录失效的错误码 */
    private static final int CODE_TOKEN_INVALID = 14005;

    @Override
    public int providerLauncherRes() {
        return R.drawable.carcontrol_smart_key_icon_front_press;
    }

    @Override
    public String provideCurrentUserId() {
        return LoginUserUtil.getUserId();
    }

    @Override
    public String provideCurrentUserToken() {
        return LoginUserUtil.getUserToken();
    }

    @Override
    public String provideCurrentUserSelectVin() {
        return LoginUserUtil.getVin();
    }

    @Override
    public void saveCurrentUserSelectVin(String vin) {
        LoginUserUtil.setVin(vin);
    }

    @Override
    public String provideCurrentUserPhone() {
        return LoginUserUtil.getMobile();
    }

    @Override
    public boolean isTokenException(int errorCode) {
        return errorCode == CODE_TOKEN_INVALID;
    }

    @Override
    public boolean isTokenException(Throwable ex) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(ex);
        return error != null && isTokenException(error.code);
    }

    @Override
    public void executeVerificationCodeCheck(@NonNull Context ctx, @NonNull Consumer<Pair<String, String>> succCallback, @NonNull Runnable failCallback) {
        if (!(ctx instanceof Activity)) {
            failCallback.run();
            return;
        }
        VerificationCodeUtils verificationCodeUtils = new VerificationCodeUtils((Activity) ctx);
        verificationCodeUtils.setCheckoutResultListener(new VerificationCodeUtils.CheckoutResultListener() {
            @Override
            public void onSuccess(String validate) {
                succCallback.accept(new Pair<>(LoginUserUtil.getMobile(), validate));
            }

            @Override
            public void onFailed(String code) {
                failCallback.run();
            }

            @Override
            public void onCancel() {
                failCallback.run();
            }

            @Override
            public void onClose() {
            }
        });
    }

    /** 数字钥匙数据在本机不另行加密（加解密密钥不在本工程中） */
    @Override
    public String encryptOrDeCrypt(boolean decrypt, String txt) {
        return txt;
    }

    @Override
    public boolean hasAgreePrivacy() {
        return true;
    }

    @Override
    public Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
