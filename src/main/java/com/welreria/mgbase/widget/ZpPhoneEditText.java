/*
 * EditText that reformats its characters into 3-4-4 groups separated by spaces, e.g. 13812345678
 * becomes "138 1234 5678", and keeps the cursor beside the character just edited. All the work
 * happens in onTextChanged, and checkPhone tells whether the text has reached the full
 * 13-character form.
 */
package com.welreria.mgbase.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ZpPhoneEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Indexes 3 and 8 are where separators sit in the formatted text. Lengths 4 and 9 are reached
     * when the builder has just taken the character that follows a group.
     */
    private static final int    PHONE_INDEX_3     = 3;
    private static final int    PHONE_INDEX_8     = 8;
    private static final int    PHONE_INDEX_4     = 4;
    private static final int    PHONE_INDEX_9     = 9;
    /**
     * 11 characters plus 2 spaces.
     */
    private static final int    PHONE_NUMBER_COUNT     = 13;
    public ZpPhoneEditText(Context context) {
        super(context);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        // Spaces are dropped except at indexes 3 and 8. After the 4th and 9th appended characters,
        // a space goes in before the last one unless that last one is already a space. Trace for
        // typing "1381": "138" is copied as is, index 3 adds '1' to give "1381", and length 4
        // triggers the insert, giving "138 1".
        StringBuilder stringBuilder = new StringBuilder();
        int realLength = start;
        for (int i = 0; i < charSequence.length(); ++i) {
            if (i == PHONE_INDEX_3 || i == PHONE_INDEX_8) {
                //当到达3或8位时  直接向下走
            } else if (charSequence.charAt(i) == ' ') {
                continue;
            }
            stringBuilder.append(charSequence.charAt(i));
            if ((stringBuilder.length() == PHONE_INDEX_4 || stringBuilder.length() == PHONE_INDEX_9) && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                stringBuilder.insert(stringBuilder.length() - 1, ' ');
            }
        }

        // setText re-enters this method. The rebuilt text then equals its input, so this check
        // ends the recursion.
        if (!stringBuilder.toString().equals(charSequence.toString())) {
            // Cursor repair, continuing the trace: start 3 and before 0 make index 4. Position 3
            // of "138 1" is a space and before is 0, so index becomes 5, the end of the text. With
            // before 1 (a deletion), the cursor moves back one instead.
            int index = start + 1;
            setText(stringBuilder.toString());
            // Keeps charAt inside the rebuilt text; when start lies past its end, setSelection is
            // skipped.
            if (realLength >= 0 && realLength < stringBuilder.length()) {
                if (stringBuilder.charAt(realLength) == ' ') {
                    if (before == 0) {
                        index++;
                    } else
                        index--;
                } else {
                    if (before == 1)
                        index--;
                }
                setSelection(index);
            }
        }
    }

    /**
     * True only for exactly 13 characters, the full "xxx xxxx xxxx" form.
     */
    public boolean checkPhone(){
        return getText() != null && getText().toString().length() > 0 && getText().length() == PHONE_NUMBER_COUNT;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
