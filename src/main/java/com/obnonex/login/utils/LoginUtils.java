/*
 * Static helpers for the login screens: regex checks of new passwords, length and digit checks on
 * input fields, phone-number cleanup, hiding the keyboard once input is long enough, and sizing a
 * header view to the status bar. The methods share only the precompiled patterns and constants,
 * and none needs another called first.
 */
package com.obnonex.login.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.rm.kit.eventtrack.trackermanagement.DefaultTrackerManagement;
import com.rm.lib.util.GsonUtils;
import com.obnonex.common.util.NotchScreenUtils;
import com.obnonex.common.util.StatusBarUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {

    public static final int PHONE_NUMBER_COUNT = 13;
    public static final int PHONE_CODE_COUNT = 6;
    private static final int PASSWORD_MIN_COUNT = 6;

    private static final String TAG = "LoginUtils";

    private static final Pattern PATTERN_A_Z_LOWER = Pattern.compile("[a-z]");
    private static final Pattern PATTERN_0_9 = Pattern.compile("[0-9]");
    private static final Pattern PATTERN_A_Z_UPPER = Pattern.compile("[A-Z]");
    /**
     * ASCII punctuation and symbols lying outside the digit and letter ranges.
     */
    private static final Pattern PATTERN_OTHER = Pattern.compile("[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]");
    /**
     * Matches any character above \xFF; PATTERN_BIAS matches a backslash, a space or a single
     * quote.
     */
    private static final Pattern PATTERN_CHARACTER = Pattern.compile("[^0-9a-zA-Z\\x00-\\xFF']");
    private static final Pattern PATTERN_BIAS = Pattern.compile("[\\\\ ']");


    /**
     * 校验密码：不含非法字符，长度6到20位，且至少包含两类字符
     */
    public static boolean checkRgPassword(String numOrChar) {
        // Any such character rejects the password before character classes are counted; input must
        // be non-null, since the matchers read it.
        int count = 0;
        //包含\、空格、单引号
        if (PATTERN_BIAS.matcher(numOrChar).find()) {
            count++;
        }
        //包含不是数字或者字母或者英文特殊字符
        if (PATTERN_CHARACTER.matcher(numOrChar).find()) {
            count++;
        }
        if ( count > 0) {
            return false;
        }
        // Counts which of the four classes appear at least once: "abc123" scores 2 and is 6 long,
        // so it passes, while "abcdefgh" scores 1 and fails.
        int countType = 0;
        //包含数字
        if (PATTERN_0_9.matcher(numOrChar).find()) {
            countType++;
        }
        //包含小写字母
        if (PATTERN_A_Z_LOWER.matcher(numOrChar).find()) {
            countType++;
        }
        //包含大写字母
        if (PATTERN_A_Z_UPPER.matcher(numOrChar).find()) {
            countType++;
        }
        //包含其它字符
        if (PATTERN_OTHER.matcher(numOrChar).find()) {
            countType++;
        }
        return countType >= 2 &&
                numOrChar.matches("^.{6,20}$");
    }

    /**
     * 通过正则表达式来验证新密码的有效性
     * 密码长度6到32位数，需要同时包含数字和字母
     *
     * @param password 需要检查的密码
     */
    public static boolean isValidPassword(String password) {
        // Lookaheads reject all-digit or all-letter strings, and only ASCII letters and digits are
        // allowed, 6 to 32 long: "abc123" passes, while "123456" and "abc12!" fail.
        String str = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,32}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * 将对象转为Json后取出key对应的子对象
     */
    public static <T>JSONObject packaging(T t, String key) {
        try {
            // Returns null if key is missing, if its value is not a JSON object, or if parsing
            // fails.
            JSONObject jsonObject = new JSONObject(GsonUtils.obj2Json(t));
            return jsonObject.optJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 已登录时为埋点设置账户ID
     */
    public static void setLoginAction(Context context) {
        // The account ID comes from the stored login state and is set only while logged in;
        // otherwise nothing changes.
        if (LoginSpHelper.getInstance().isLogin()) {
            DefaultTrackerManagement.getInstance().getTracker("tingyun").setAccountId(LoginSpHelper.getInstance().getUserId());
        }
    }

    /**
     * 校验手机号长度为13位
     */
    public static boolean checkPhone(EditText etPhone) {
        // Counts the raw text including any spaces; its length must equal PHONE_NUMBER_COUNT
        // exactly.
        return etPhone.getText() != null && etPhone.getText().toString().length() > 0 && etPhone.getText().length() == PHONE_NUMBER_COUNT;
    }

    /**
     * 密码长度不少于6位
     */
    public static boolean checkPassword(EditText editText) {
        if (editText.getText() == null) {
            return false;
        }
        // Only a minimum length is enforced; the content is not checked.
        return editText.getText().length() >= PASSWORD_MIN_COUNT;
    }

    /**
     * 效验验证码是否为6位数字
     */
    public static boolean checkCode(EditText editText) {
        String verifyCode = editText.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            return false;
        }
        // Needs exactly PHONE_CODE_COUNT digit characters, e.g. "123456"; empty text fails.
        return TextUtils.isDigitsOnly(verifyCode) && verifyCode.length() == PHONE_CODE_COUNT;
    }

    /**
     * 输入长度达到count时自动收起软键盘
     */
    public static void autoHideKeyBoard(String numberString, EditText editText, int count) {
        if (numberString == null) {
            return;
        }
        // Hides the keyboard once the length is at or past count; a failure to hide is logged, not
        // thrown.
        if (numberString.length() >= count) {
            try {
                KeyboardUtils.hideSoftInput(editText);
            } catch (Exception e) {
                Log.e(TAG, "autoHideKeyBoard exception=" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * 获取真正的手机号
     */
    public static String getRealPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Never returns null: " 12 34 " becomes "1234", and null or empty input gives an empty
        // string.
        return phoneNumber.trim().replaceAll(" ", "");
    }

    /**
     * 适配刘海屏和其它异形屏的状态栏高度（重写matIv_left的高度）
     */
    public static void adaptiveSpecialShapedScreen(View matIv_left) {
        // Styles whichever activity is on top.
        StatusBarUtils.setImmersionBar(ActivityUtils.getTopActivity(), 0, false, false);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = matIv_left.getLayoutParams();
        // The view's layout params must already exist; its height becomes the status bar height,
        // plus 3 dp on a notched screen, e.g. 72 + 9 = 81 px at 3x density.
        if (NotchScreenUtils.hasNotchScreen(ActivityUtils.getTopActivity())) {
            layoutParams.height = statusBarHeight + ConvertUtils.dp2px(3);
            matIv_left.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = statusBarHeight;
        }
        matIv_left.setLayoutParams(layoutParams);
    }

}
