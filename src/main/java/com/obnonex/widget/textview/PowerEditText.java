/*
 * Composite input field: a ConstraintLayout inflates an EditText together with a clear icon, an
 * optional right icon, an error label and a base line, and styles them from the PowerEditText XML
 * attributes. The constructor reads every attribute into fields, and the init steps then apply
 * those fields to the child views. An inner TextWatcher handles each edit. In phone style it
 * rewrites the text into 3-4-4 groups such as "138 1234 5678", and it hides the keyboard once 13
 * characters are reached. It also forwards edits to the change listener, hides a shown error and
 * toggles the clear icon.
 */
package com.obnonex.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obnonex.widget.R;

public class PowerEditText extends ConstraintLayout {

    private static final String TAG = "PowerEditText";

    private static final String INPUT_TYPE_TEXT = "text";
    private static final String INPUT_TYPE_PASSWORD = "password";
    private static final String INPUT_TYPE_NUMBER = "number";
    private static final String INPUT_TYPE_PHONE = "phone";

    /**
     * Positions 3 and 8 are where the group spaces sit in the formatted text. Lengths 4 and 9 are
     * the builder sizes at which a character just appended at position 3 or 8 must be pushed
     * behind an inserted space.
     */
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_4 = 4;
    private static final int PHONE_INDEX_8 = 8;
    private static final int PHONE_INDEX_9 = 9;

    /**
     * The three groups of 3, 4 and 4 characters plus the two spaces give 13, which is the
     * phone-style length cap and the trigger for hiding the keyboard.
     */
    private static final int PHONE_STYLE_INPUT_LENGTH = 13;

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_BASE_LINE_COLOR = Color.parseColor("#000000");

    /**
     * A negative pixel height can't come from a real dimension, so -1 marks that no base line
     * height was set.
     */
    private static final int DEFAULT_TEXT_BASE_LINE_HEIGHT = -1;

    private View mBaseLine;
    private EditText mEditText;
    private ImageView mIvClear;
    private ImageView mIvRight;
    private TextView mTvError;
    private boolean isErrorShow;
    private boolean isClearShow;
    private int mTextColor;
    private int mHintColor;
    private String mInputType;
    private String mTextTypeFace;
    private String mHint;
    private int mMaxLength;
    private float mEditWidth;
    private float mEditHeight;
    private float mBaseLineHeight;
    private int mBaseLineColor;
    private boolean isPhoneStyle;
    /**
     * -1 (HIDE_IMG) marks that no right icon resource was given.
     */
    private int mRightSourceId = -1;
    private int mClearSourceId = -1;
    private Context mContext;
    private OnPowerEditTextChangeListener mOnPowerEditTextChangeListener;
    private OnPowerEditTextRightClickListener mOnPowerEditTextRightClickListener;
    private static final int HIDE_IMG = -1;

    public PowerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    /**
     * The layout must be inflated before findViewById can find the children, and every init step
     * after recycle reads only the fields copied out of the TypedArray.
     */
    private void init(AttributeSet attrs) {
        inflate(mContext, R.layout.power_edittext_layout, this);
        mEditText = findViewById(R.id.power_edit_text);
        mIvClear = findViewById(R.id.power_iv_clear);
        mTvError = findViewById(R.id.power_tv_error);
        mBaseLine = findViewById(R.id.power_divide_line_horizontal);
        mIvRight = findViewById(R.id.power_iv_right);

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PowerEditText);
        mRightSourceId = typedArray.getResourceId(R.styleable.PowerEditText_pet_rightImg, HIDE_IMG);
        mClearSourceId = typedArray.getResourceId(R.styleable.PowerEditText_pet_clearImg, R.drawable.clear_white);
        mBaseLineColor = typedArray.getColor(R.styleable.PowerEditText_pet_baseLineColor, DEFAULT_TEXT_BASE_LINE_COLOR);
        mBaseLineHeight = typedArray.getDimension(R.styleable.PowerEditText_pet_baseLineHeight, DEFAULT_TEXT_BASE_LINE_HEIGHT);
        isClearShow = typedArray.getBoolean(R.styleable.PowerEditText_pet_clearShow, true);
        isPhoneStyle = typedArray.getBoolean(R.styleable.PowerEditText_pet_phoneStyle, false);
        isErrorShow = typedArray.getBoolean(R.styleable.PowerEditText_pet_errorShow, false);

        mTextColor = typedArray.getColor(R.styleable.PowerEditText_pet_textColor, DEFAULT_TEXT_COLOR);
        mHintColor = typedArray.getColor(R.styleable.PowerEditText_pet_textColorHint, DEFAULT_TEXT_HINT_COLOR);
        mHint = typedArray.getString(R.styleable.PowerEditText_pet_textHint);
        // The default of -1 equals HIDE_IMG, and initEditText reads that value as "no length
        // filter".
        mMaxLength = typedArray.getInt(R.styleable.PowerEditText_pet_maxLength, -1);
        mInputType = typedArray.getString(R.styleable.PowerEditText_pet_inputType);
        mTextTypeFace = typedArray.getString(R.styleable.PowerEditText_pet_textTypeFace);
        // The width is read as a pixel dimension and later cast to int, which truncates any
        // fraction.
        mEditWidth = typedArray.getDimension(R.styleable.PowerEditText_pet_inputWidth, 309);
        typedArray.recycle();

        initEditText();
        initClearView();
        initRightView();
        initDividerView();
        initErrorView();
    }

    /**
     * INVISIBLE keeps the label's space reserved in the layout, while GONE collapses it.
     * afterTextChanged and setError rely on this same choice.
     */
    private void initErrorView() {
        if (isErrorShow) {
            mTvError.setVisibility(View.INVISIBLE);
        } else {
            mTvError.setVisibility(View.GONE);
        }
    }

    private void initRightView() {
        // Without a right image, the icon's visibility and click handling stay as the layout
        // defines them.
        if (HIDE_IMG != mRightSourceId) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(mRightSourceId);
            mIvRight.setOnClickListener(v -> {
                if (mOnPowerEditTextRightClickListener != null) {
                    mOnPowerEditTextRightClickListener.onRightIconClick(v);
                }
            });
        }
    }

    private void initClearView() {
        // The clear click handler is only attached when the clear feature is on.
        if (isClearShow) {
            mIvClear.setImageResource(mClearSourceId);
            mIvClear.setOnClickListener(v -> {
                mEditText.setText("");
                // The keyboard is shown again so the user can keep typing in the now empty field.
                KeyboardUtils.showSoftInput(mEditText);
            });
        }
    }

    private void initDividerView() {
        mBaseLine.setBackgroundColor(mBaseLineColor);
        // Only an explicitly set height overrides the layout's base line height.
        if (mBaseLineHeight != DEFAULT_TEXT_BASE_LINE_HEIGHT) {
            ViewGroup.LayoutParams baseLineParams = mBaseLine.getLayoutParams();
            baseLineParams.height = (int) mBaseLineHeight;
            mBaseLine.setLayoutParams(baseLineParams);
        }
    }

    private void initEditText() {
        // Phone style replaces the filter list with the 13-character cap and ignores any
        // configured max length.
        if (isPhoneStyle) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_STYLE_INPUT_LENGTH)});
        } else {
            if (HIDE_IMG != mMaxLength) {
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
            }
        }
        ViewGroup.LayoutParams layoutParams = mEditText.getLayoutParams();
        // This overrides the layout width with the attribute value, 309 px when none is set.
        layoutParams.width = (int) mEditWidth;
        mEditText.setLayoutParams(layoutParams);
        mEditText.setTextColor(mTextColor);
        mEditText.setHintTextColor(mHintColor);
        mEditText.setHint(mHint);

        // The input type is set before the typeface.
        setInputType();
        if (!TextUtils.isEmpty(mTextTypeFace)) {
            mEditText.setTypeface(getCustomTypeface(mTextTypeFace));
        }
        // Each edit runs through MyTextWatcher, including edits made by setText and by the clear
        // button.
        mEditText.addTextChangedListener(new MyTextWatcher());

    }

    /**
     * Public, and also called from afterTextChanged in phone style. Any text of 13 or more
     * characters hides the keyboard and fires onAfterPhoneInputComplete. A null argument does
     * nothing.
     */
    public void autoHideKeyBoard(String textContent) {
        if (textContent == null) {
            return;
        }
        int length = textContent.length();
        // Exceptions from hiding the keyboard or from the listener are logged and swallowed, so a
        // failure here doesn't stop text handling.
        if (length >= PHONE_STYLE_INPUT_LENGTH) {
            // 采用受控方式隐藏键盘，隐藏失败不影响业务逻辑
            try {
                KeyboardUtils.hideSoftInput(mEditText);
                if (null != mOnPowerEditTextChangeListener) {
                    mOnPowerEditTextChangeListener.onAfterPhoneInputComplete();
                }
            } catch (Exception exception) {
                Log.e(TAG, "autoHideKeyBoard exception=" + exception.getLocalizedMessage());
            }
        }
    }

    private Typeface getCustomTypeface(String typeFacePath) {
        return Typeface.createFromAsset(getContext().getAssets(), typeFacePath);
    }

    /**
     * An empty or missing attribute means a plain single-line text class.
     */
    private void setInputType() {
        // 默认单行文本
        if (TextUtils.isEmpty(mInputType)) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            return;
        }
        switch (mInputType) {
            case INPUT_TYPE_TEXT:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case INPUT_TYPE_PASSWORD:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case INPUT_TYPE_NUMBER:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_TYPE_PHONE:
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            // An unrecognised value leaves the input type the layout already gave the EditText.
            default:
        }
    }

    public void setOnPowerEditTextChangeListener(OnPowerEditTextChangeListener onPowerEditTextChangeListener) {
        mOnPowerEditTextChangeListener = onPowerEditTextChangeListener;
    }

    public void setOnPowerEditTextRightClickListener(OnPowerEditTextRightClickListener onPowerEditTextRightClickListener) {
        mOnPowerEditTextRightClickListener = onPowerEditTextRightClickListener;
    }

    /**
     * Null or empty text hides the label with INVISIBLE, whatever the errorShow setting is.
     */
    public void setError(CharSequence error) {
        if ((error == null) || TextUtils.isEmpty(error)) {
            mTvError.setVisibility(View.INVISIBLE);
        } else {
            mTvError.setText(error);
            mTvError.setVisibility(View.VISIBLE);
        }

    }

    public interface OnPowerEditTextChangeListener {
        void onAfterTextChanged(Editable s);

        void onAfterPhoneInputComplete();
    }

    public interface OnPowerEditTextRightClickListener {
        void onRightIconClick(View view);
    }

    /**
     * Moving the cursor to the end first means the keyboard opens with the caret after any
     * existing text.
     */
    public void autoShowSoftInput() {
        // 将光标放在Edittext尾部
        if (null != mEditText.getText()) {
            mEditText.setSelection(mEditText.getText().length());
        }
        KeyboardUtils.showSoftInput(mEditText);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getClearView() {
        return mIvClear;
    }

    public ImageView getRightView() {
        return mIvRight;
    }

    public TextView getErrorView() {
        return mTvError;
    }

    /**
     * Toggles touch focus, focus and cursor together. When editing is switched off, clearFocus
     * drops any focus the field already holds.
     */
    public void setUserNameEditable(boolean flag) {
        mEditText.setFocusableInTouchMode(flag);
        mEditText.setFocusable(flag);
        mEditText.setCursorVisible(flag);

        if (!flag) {
            mEditText.clearFocus();
        }
    }

    /**
     * Holds the phone formatting and the post-edit side effects. In onTextChanged, start, before
     * and count describe the edit that produced s.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-phone text is never reformatted here, but afterTextChanged still runs for it.
            if (!isPhoneStyle) {
                return;
            }
            if (s == null || s.length() == 0) {
                return;
            }
            // The loop rebuilds the text, dropping stray spaces and inserting the group spaces. It
            // also records in cursor the builder length right after the last inserted character.
            StringBuilder sb = new StringBuilder();
            int cursor = -1;
            for (int index = 0; index < s.length(); index++) {
                // A character at source index 3 or 8 is kept even if it is a space, because that
                // is a valid group separator. Spaces anywhere else are dropped.
                if (index == PHONE_INDEX_3 || index == PHONE_INDEX_8 || s.charAt(index) != ' ') {
                    sb.append(s.charAt(index));
                    // Pasting "13812345678" traces as follows. At length 4 the builder holds
                    // "1381", which becomes "138 1". At length 9 it holds "138 12345", which
                    // becomes "138 1234 5". The final result is "138 1234 5678".
                    if (sb.length() == PHONE_INDEX_4 || sb.length() == PHONE_INDEX_9) {
                        boolean lengthCheckStatus = sb.charAt(sb.length() - 1) == ' ';
                        if ((!lengthCheckStatus)) {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // The last inserted character sits at source index start+count-1. With the paste
                // above that is index 10, which leaves cursor at 13.
                if (index == start + count - 1) {
                    cursor = sb.length();
                }
            }
            // When the rebuilt text equals s, nothing is set. That is also how the re-entrant call
            // triggered by setText stops.
            if (!sb.toString().equals(s.toString())) {
                mEditText.setText(sb.toString());
                // Typing "1" after "138" gives start 3 and sb "138 1". Since sb[3] is a space and
                // before is 0, the index becomes 5, after the "1". Deleting that space gives
                // before 1, so the index becomes 3. The space is restored and the cursor lands
                // before it.
                int index = start + 1;
                if (start >= 0 && start < sb.length()) {
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        // Deleting ordinary characters leaves the cursor at the deletion
                        // point.
                        if (count == 0) {
                            index--;
                        }
                    }
                    // For a multi-character insert such as a paste, the traced cursor value is
                    // used instead, capped to the new length.
                    if (count > 1) {
                        index = Math.min(cursor, mEditText.length());
                    }
                    mEditText.setSelection(index);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener gets the text after any phone reformatting.
            if (mOnPowerEditTextChangeListener != null) {
                mOnPowerEditTextChangeListener.onAfterTextChanged(s);
            }

            // 输入框文本改变后 如果提示文本已经显示 就隐藏提示文本
            if (mTvError.getVisibility() == View.VISIBLE) {
                if (isErrorShow) {
                    mTvError.setVisibility(View.INVISIBLE);
                } else {
                    mTvError.setVisibility(View.GONE);
                }
            }

            // On empty text the clear icon is hidden even when the clear feature is off.
            if ((s == null) || (TextUtils.isEmpty(s.toString()))) {
                mIvClear.setVisibility(View.INVISIBLE);
            } else {
                // 自动隐藏键盘改变 - 此处手动隐藏键盘 - 输入指定长度字符
                if (isPhoneStyle) {
                    autoHideKeyBoard(s.toString());
                }
                if (isClearShow) {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
