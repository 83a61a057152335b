/*
 * A composite text input that inflates a layout holding an EditText, a clear icon, a right icon, a
 * baseline view and an error TextView, reads the styled attributes once in the constructor, then
 * configures each child in turn. One TextWatcher drives all the runtime behaviour. In phone style,
 * onTextChanged regroups the digits into the form "xxx xxxx xxxx" and moves the cursor.
 * afterTextChanged then notifies the change listener, hides a shown error, toggles the clear icon
 * and, once phone text reaches 13 characters, hides the keyboard. Listeners are plain fields read
 * at event time, so they may be set at any point after construction.
 */
package com.rm.kit.widget.textview;

import android.annotation.SuppressLint;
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

import com.rm.kit.widget.R;
import com.rm.kit.widget.util.KeyboardUtils;

/**
 * 可定义的输入框
 * 封装描述：
 * <ol>
 * <li>添加清除按钮</li>
 * <li>添加右边的图标</li>
 * <li>自定义输入框的内容类型。如：数字密码等等</li>
 * <li>设置文本</li>
 * <li>设置提示颜色</li>
 * <li>添加底部分割线</li>
 * <li>添加错误提示区域</li>
 * </ol>
 */

@SuppressLint("ViewConstructor")
public class PowerEditText extends ConstraintLayout {
    private static final String TAG = "PowerEditText";
    // 默认值
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_BASE_LINE_COLOR = Color.parseColor("#000000");
    /**
     * Sentinel for the baseline height; while the dimension equals it, initDividerView leaves the
     * layout's own height untouched.
     */
    private static final int DEFAULT_TEXT_BASE_LINE_HEIGHT = -1;
    // 隐藏图片
    private static final int HIDE_IMG = -1;
    // 内容类型
    private static final String INPUT_TYPE_NUMBER = "number";
    /**
     * These strings are matched against pet_inputType in setInputType; any other string leaves the
     * EditText's input type as the layout set it.
     */
    private static final String INPUT_TYPE_PHONE = "phone";
    private static final String INPUT_TYPE_PASSWORD = "password";
    private static final String INPUT_TYPE_TEXT = "text";

    // 手机号码的长度
    private static final int PHONE_STYLE_INPUT_LENGTH = 13;
    /**
     * In the formatted number, 3 and 8 are the indexes of the two separating spaces (11 digits
     * plus 2 spaces gives 13). 4 and 9 are the builder lengths at which the previous character
     * must be a space.
     */
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_4 = 4;
    private static final int PHONE_INDEX_8 = 8;
    private static final int PHONE_INDEX_9 = 9;

    private Context mContext;
    /**
     * Children found in init; every other method assumes they are non-null.
     */
    private EditText mEditText;
    private ImageView mIvClear;
    private TextView mTvError;
    private View mBaseLine;
    private ImageView mIvRight;
    // 右边图标资源的ID号
    private int mRightSourceId = HIDE_IMG;
    // 清除按钮的图片资源ID
    private int mClearSourceId = HIDE_IMG;
    private int mBaseLineColor;
    private float mBaseLineHeight;
    /**
     * 是否显示清除按钮
     */
    private boolean isClearShow;
    /**
     * 是否为电话号码
     */
    private boolean isPhoneStyle;
    /**
     * 错误时的位置是否显示
     */
    private boolean isErrorShow;
    /**
     * 文本颜色
     */
    private int mTextColor;
    /**
     * 提示颜色
     */
    private int mHintColor;
    /**
     * Null when pet_textHint is absent, in which case setHint shows no hint.
     */
    private String mHint;
    // 最大输入长度
    private int mMaxLength;
    // 输入类型
    private String mInputType;
    //自定义输入框的字体路径
    private String mTextTypeFace;
    // EditText的宽度
    private float mEditWidth;
    // EditText的高度
    private float mEditHeight;

    /**
     * Both stay null until set, and every call site checks for null first.
     */
    private OnPowerEditTextChangeListener mOnPowerEditTextChangeListener;
    private OnPowerEditTextRightClickListener mOnPowerEditTextRightClickListener;

    public PowerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * 设置输入框文本变化的监听事件
     *
     * @param onPowerEditTextChangeListener 输入框监听事件
     */
    public void setOnPowerEditTextChangeListener(OnPowerEditTextChangeListener onPowerEditTextChangeListener) {
        // Read on each afterTextChanged, so replacing it takes effect from the next edit.
        mOnPowerEditTextChangeListener = onPowerEditTextChangeListener;
    }

    /**
     * 添加输入框右边按钮的点击事件
     *
     * @param onPowerEditTextRightClickListener EditText的右边按钮回调事件
     */
    public void setOnPowerEditTextRightClickListener(OnPowerEditTextRightClickListener onPowerEditTextRightClickListener) {
        mOnPowerEditTextRightClickListener = onPowerEditTextRightClickListener;
    }

    /**
     * 初始化控件的属性（可以定义）
     *
     * @param attrs 属性集合
     */
    private void init(AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this layout, which is why the
        // findViewById calls below can find them.
        inflate(mContext, R.layout.power_edittext_layout, this);
        mEditText = findViewById(R.id.power_edit_text);
        mIvClear = findViewById(R.id.power_iv_clear);
        mTvError = findViewById(R.id.power_tv_error);
        mBaseLine = findViewById(R.id.power_divide_line_horizontal);
        mIvRight = findViewById(R.id.power_iv_right);
        // 读取自定义属性
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PowerEditText);
        // 获取右边图标资源的ID号
        mRightSourceId = typedArray.getResourceId(R.styleable.PowerEditText_pet_rightImg, HIDE_IMG);
        // The clear image defaults to a bundled drawable rather than HIDE_IMG, so the clear button
        // always has an image when it is enabled.
        mClearSourceId = typedArray.getResourceId(R.styleable.PowerEditText_pet_clearImg, R.drawable.clear_white);
        // 设置底部线的颜色
        mBaseLineColor = typedArray.getColor(R.styleable.PowerEditText_pet_baseLineColor, DEFAULT_TEXT_BASE_LINE_COLOR);
        // 底部线的高度
        mBaseLineHeight = typedArray.getDimension(R.styleable.PowerEditText_pet_baseLineHeight, DEFAULT_TEXT_BASE_LINE_HEIGHT);
        // 是否显示清除按钮
        isClearShow = typedArray.getBoolean(R.styleable.PowerEditText_pet_clearShow, true);
        // 是否是电话号码样式
        isPhoneStyle = typedArray.getBoolean(R.styleable.PowerEditText_pet_phoneStyle, false);
        // 是否显示错误信息
        isErrorShow = typedArray.getBoolean(R.styleable.PowerEditText_pet_errorShow, false);
        // 字体的颜色
        mTextColor = typedArray.getColor(R.styleable.PowerEditText_pet_textColor, DEFAULT_TEXT_COLOR);
        // 提示字符颜色
        mHintColor = typedArray.getColor(R.styleable.PowerEditText_pet_textColorHint, DEFAULT_TEXT_HINT_COLOR);
        // 提示
        mHint = typedArray.getString(R.styleable.PowerEditText_pet_textHint);
        // 最大长度
        mMaxLength = typedArray.getInt(R.styleable.PowerEditText_pet_maxLength, -1);
        // 内容类型
        mInputType = typedArray.getString(R.styleable.PowerEditText_pet_inputType);
        // 获取自定义的字体名
        mTextTypeFace = typedArray.getString(R.styleable.PowerEditText_pet_textTypeFace);
        // EditText的宽度
        mEditWidth = typedArray.getDimension(R.styleable.PowerEditText_pet_inputWidth, 309.0F);

        // Must come after the last attribute read. The init calls below use only the copied
        // fields.
        typedArray.recycle();
        // 初始化EditView
        initEditText();
        // 初始化清除按钮
        initClearView();
        // 初始化右边图标按钮
        initRightView();
        // 初始化底部分割线
        initDividerView();
        // 初始化错误提示信息
        initErrorView();
    }

    /**
     * 初始化错误提示的布局
     */
    private void initErrorView() {
        // INVISIBLE keeps the error line's space reserved, so a later setError does not shift the
        // layout; GONE collapses it.
        if (isErrorShow) {
            mTvError.setVisibility(INVISIBLE);
        } else {
            mTvError.setVisibility(GONE);
        }
    }

    /**
     * 初始化右边图标显示的区域
     */
    private void initRightView() {
        // With no right image configured, the icon keeps the visibility given in the layout and
        // gets no click listener.
        if (HIDE_IMG == mRightSourceId) {
        } else {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageResource(mRightSourceId);
            // 添加右边图标的点击事件
            mIvRight.setOnClickListener(v -> {
                // The listener is looked up at click time, so it may be registered after
                // construction.
                if (mOnPowerEditTextRightClickListener != null) {
                    mOnPowerEditTextRightClickListener.onRightIconClick(v);
                }
            });
        }
    }

    /**
     * 初始化清除按钮
     */
    private void initClearView() {
        // When disabled, the icon gets neither an image nor a click listener, but afterTextChanged
        // may still set it INVISIBLE on empty text.
        if (isClearShow) {
            mIvClear.setImageResource(mClearSourceId);
            // 添加清除按钮内的事件
            mIvClear.setOnClickListener(v -> {
                // Setting empty text runs the watcher, whose afterTextChanged hides the clear
                // icon. The keyboard is then reopened so typing can continue.
                mEditText.setText("");
                KeyboardUtils.showSoftInput(mEditText);
            });
        }
    }

    /**
     * 初始化底部分割线
     */
    private void initDividerView() {
        // The colour is always applied; the height changes only when pet_baseLineHeight was given.
        mBaseLine.setBackgroundColor(mBaseLineColor);
        if (mBaseLineHeight != DEFAULT_TEXT_BASE_LINE_HEIGHT) {
            ViewGroup.LayoutParams lineParams = mBaseLine.getLayoutParams();
            // The cast drops the fraction, for example 1.5px becomes 1px.
            lineParams.height = (int) mBaseLineHeight;
            mBaseLine.setLayoutParams(lineParams);
        }
    }

    /**
     * 初始化输入框
     */
    private void initEditText() {
        // 设置长度
        if (isPhoneStyle) {
            // 在初始化的时候，电话号码的长度显然和普通输入的电话号码长度是不一样的，因此，需要对输入的电话号码进行最大长度手动限制。
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_STYLE_INPUT_LENGTH)});
        } else if (HIDE_IMG != mMaxLength) {
            // getInt defaults to -1, which equals HIDE_IMG, so no filter is added unless
            // pet_maxLength is set. Phone style ignores pet_maxLength and caps the text at 13
            // characters, spaces included.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        // getDimension returns pixels, and its 309.0F default is used as-is in pixels; the cast
        // truncates any fraction.
        ViewGroup.LayoutParams layoutParams = mEditText.getLayoutParams();
        layoutParams.width = (int) mEditWidth;
        mEditText.setLayoutParams(layoutParams);
        // 设置文字颜色
        mEditText.setTextColor(mTextColor);
        // 设置文字提示的颜色
        mEditText.setHintTextColor(mHintColor);
        mEditText.setHint(mHint);
        // 动态设置输入类型
        setInputType();
        // 设置字体类型
        if (!TextUtils.isEmpty(mTextTypeFace)) {
            // The font is loaded from the app's assets on every construction. A path that does not
            // resolve makes createFromAsset throw inside the constructor.
            mEditText.setTypeface(getCustomTypeface(mTextTypeFace));
        }
        // 初始化文本改变时的添加的方法事件
        mEditText.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * 添加文本变化的监听事件
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * start is where the edit began, before is how many characters were removed and count how
         * many were added.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 如果不是电话号码样式则不处理
            if (!isPhoneStyle) {
                return;
            }
            // 判空
            String str;
            // Empty text returns early, so clearing the field leaves nothing to regroup.
            if (s == null || s.length() == 0) {
                return;
            } else {
                // Trace: typing "1234" gives s = "1234". Indexes 0–2 append "123". Index 3 appends
                // '4', the length reaches 4 and the last character is not a space, so a space is
                // inserted, giving "123 4". Spaces the user typed anywhere but indexes 3 and 8 are
                // dropped.
                StringBuilder sb = new StringBuilder();
                // 遍历所有的字符，去掉多余的空格
                for (int i = 0; i < s.length(); i++) {
                    // 下标为3和8的字符，无论是否为空格都保留
                    if (i == PHONE_INDEX_3 || i == PHONE_INDEX_8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        // 长度为4或9时，最后一个字符前应为空格
                        if (sb.length() == PHONE_INDEX_4 || sb.length() == PHONE_INDEX_9) {
                            // 如果为空值则不进处理
                            char c = sb.charAt(sb.length() - 1);

                            if (c != ' ') {
                                // 添加指定的字符
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // When the text is already in the grouped form, nothing is set. This also ends the
                // re-entry that setText below causes, because the formatted text formats to
                // itself.
                str = sb.toString();
                // 如果结果集和原来的字符数组不一致，则重新处理后重新输入value值
                if (!str.equals(s.toString())) {
                    // The cursor starts one past the edit position. If a space now sits at that
                    // position, it moves one further when typing (before == 0) or one back when
                    // deleting. A deletion that lands on a digit also moves back one.
                    int index = start + 1;
                    // When several characters were inserted, the cursor goes after the inserted text.
                    int insertedEnd = count > 1 ? positionAfter(s, str, start + count) : -1;
                    // Replacing the text re-enters this watcher synchronously and resets the
                    // selection. The cursor position therefore has to be computed beforehand and
                    // applied after.
                    mEditText.setText(str);
                    // Trace for typing: "123" plus '4' gives start=3, before=0 and str="123 4".
                    // The index starts at 4, str[3] is a space, so it becomes 5, just after the
                    // '4'. Trace for deleting: removing '3' from "123 4567" gives s="12 4567",
                    // start=2, count=0 and str="124 567". str[2] is a digit, so the index drops
                    // from 3 to 2, just after "12".
                    if (start >= 0 && start < str.length()) {
                        char temp = str.charAt(start);
                        if (temp == ' ') {
                            // 光标处为空格时，根据是输入还是删除调整光标位置
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (count == 0) {
                                index--;
                            }
                        }
                        // For multi-character insertions such as a paste, the digit-based position
                        // replaces the single-step rule. The min keeps it within the text the
                        // length filter actually kept.
                        if (insertedEnd >= 0) {
                            index = Math.min(insertedEnd, mEditText.length());
                        }
                        mEditText.setSelection(index);
                    }
                }
            }
        }

        /**
         * Counts the non-space characters of s before end, then walks str until that many
         * non-spaces have passed and returns the index just after them. Trace: pasting
         * "13812345678" into an empty field counts 11 digits, str is "138 1234 5678", and the walk
         * returns 13, the end of the text.
         */
        private int positionAfter(CharSequence s, String str, int end) {
            int digits = 0;
            for (int i = 0; i < end && i < s.length(); i++) {
                if (s.charAt(i) != ' ') {
                    digits++;
                }
            }
            int pos = 0;
            while (pos < str.length() && digits > 0) {
                if (str.charAt(pos) != ' ') {
                    digits--;
                }
                pos++;
            }
            return pos;
        }

        /**
         * Runs for every edit, including the nested one caused by the phone-style setText.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // 设置输入框监听事件
            if (mOnPowerEditTextChangeListener != null) {
                mOnPowerEditTextChangeListener.onAfterTextChanged(s);
            }
            // 如果错误的布局正在被显示,关闭错误布局
            if (mTvError.getVisibility() == View.VISIBLE) {
                // Any edit hides a visible error, returning it to the same state initErrorView
                // chose.
                if (isErrorShow) {
                    mTvError.setVisibility(INVISIBLE);
                } else {
                    mTvError.setVisibility(GONE);
                }
            }
            // 如果输入框的文本是 null 则不显示清除按钮
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                // 此处判断如果是电话号码样式，当电话号码位数等于或者超过13位的时候自动隐藏输入键盘。
                if (isPhoneStyle) {
                    // Called on every non-empty phone-style change, so the completion callback
                    // fires again for each edit that leaves the text at 13 or more characters.
                    autoHideKeyBoard(s.toString());
                }
                // 显示清除图标
                if (isClearShow) {
                    mIvClear.setVisibility(VISIBLE);
                }
            } else {
                // Empty text hides the clear icon whether or not the clear button is enabled.
                mIvClear.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * MobileStyle：电话号码样式下自动隐藏输入键盘
     *
     * @param string 输入的电话号码
     */
    @SuppressWarnings("WeakerAccess")
    public void autoHideKeyBoard(String string) {
        // Public, so it may be called directly with text that is not the field's content.
        if (string == null) {
            return;
        }
        // The length counts spaces: a formatted 11-digit number such as "138 1234 5678" reaches
        // exactly 13.
        if (string.length() >= PHONE_STYLE_INPUT_LENGTH) {
            try {
                // Exceptions thrown by hiding the keyboard or by the completion listener are
                // logged and swallowed.
                KeyboardUtils.hideSoftInput(mEditText);
                // 电话号码输入完整添加的事件
                if (mOnPowerEditTextChangeListener != null) {
                    mOnPowerEditTextChangeListener.onAfterPhoneInputComplete();
                }
            } catch (Exception e) {
                Log.e(TAG, "autoHideKeyBoard exception=" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * 根据assets中的字体路径创建字体
     *
     * @param typefaceName 字体路径
     * @return 字体
     */
    private Typeface getCustomTypeface(String typefaceName) {
        return Typeface.createFromAsset(getContext().getAssets(), typefaceName);
    }

    /**
     * 设置输入框的输入类型
     */
    private void setInputType() {
        // A missing or empty pet_inputType falls back to plain text.
        if (TextUtils.isEmpty(mInputType)) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            switch (mInputType) {
                case INPUT_TYPE_NUMBER:
                    // 数字键盘
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case INPUT_TYPE_PHONE:
                    // 电话键盘
                    mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case INPUT_TYPE_PASSWORD:
                    // 密码输入框
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case INPUT_TYPE_TEXT:
                    // 普通文本输入
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                // Unrecognised values leave the input type from the layout unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * 设置错误的信息
     *
     * @param hintStr 错误信息
     */
    public void setError(final CharSequence hintStr) {
        // Null or empty text hides the error as INVISIBLE whatever pet_errorShow says, whereas
        // afterTextChanged chooses between INVISIBLE and GONE.
        if (hintStr == null || TextUtils.isEmpty(hintStr)) {
            mTvError.setVisibility(INVISIBLE);
        } else {
            mTvError.setText(hintStr);
            mTvError.setVisibility(VISIBLE);
        }
    }

    /**
     * 弹出输入键盘
     */
    public void autoShowSoftInput() {
        // 将光标设置到最后的位置
        if (mEditText.getText() != null) {
            // Moves the cursor to the end before the keyboard opens, so typing appends.
            mEditText.setSelection(mEditText.getText().length());
        }
        KeyboardUtils.showSoftInput(mEditText);
    }

    /**
     * 直接设置文本
     *
     * @param text 设置的文本
     */
    public void setText(String text) {
        // Goes through the watcher, so programmatic text is regrouped in phone style and reported
        // to the change listener just like typed text.
        mEditText.setText(text);
    }

    /**
     * 获取EditText的实例
     *
     * @return EditText输入框
     */
    public EditText getEditText() {
        // The children are returned directly, so changing their filters, input type or visibility
        // overrides what init configured.
        return mEditText;
    }

    /**
     * 获取删除的View
     *
     * @return 删除按钮
     */
    public ImageView getClearView() {
        return mIvClear;
    }

    /**
     * 获取右边的按钮
     *
     * @return 右边的按钮
     */
    public ImageView getRightView() {
        return mIvRight;
    }

    /**
     * 获取错误输出的View
     *
     * @return 错误的TextView
     */
    public TextView getErrorView() {
        return mTvError;
    }

    /**
     * 设置EditText是否可以输入
     */
    public void setUserNameEditable(boolean isEdit) {
        // Focus in touch mode, focus and cursor visibility are all toggled together; clearing
        // focus when disabling releases a field that already held it.
        mEditText.setFocusableInTouchMode(isEdit);
        mEditText.setFocusable(isEdit);
        mEditText.setCursorVisible(isEdit);
        if (!isEdit) {
            mEditText.clearFocus();
        }
    }


    /**
     * 当editText文本改变时的事件监听器
     */
    public interface OnPowerEditTextChangeListener {
        /**
         * 当editText文本有改变时回调
         *
         * @param editable 编辑内容
         */
        void onAfterTextChanged(Editable editable);

        /**
         * 电话号码样式下输入达到指定长度、输入键盘已隐藏时回调
         */
        void onAfterPhoneInputComplete();
    }

    /**
     * EditText的右边图标被点击时的事件监听器
     */
    public interface OnPowerEditTextRightClickListener {
        /**
         * 右边图标被点击时回调
         *
         * @param v 点击的控件
         */
        void onRightIconClick(View v);
    }
}
