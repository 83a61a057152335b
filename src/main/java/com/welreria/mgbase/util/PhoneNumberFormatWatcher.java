/*
 * Reformats a phone-number field as the user types, grouping up to 11 digits as 3-4-4 with spaces,
 * for example 13812345678 becomes "138 1234 5678". Each change strips the spaces, rebuilds the
 * grouped text and writes it back with the watcher detached, then moves the cursor according to
 * whether text was deleted, one character was typed or several were pasted. Empty input, or more
 * than 11 digits, is written back as bare digits with the cursor at the end.
 */
package com.welreria.mgbase.util;

import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PhoneNumberFormatWatcher extends FeedbackUtils.OnTextChangedListener {
    /**
     * The field being formatted. The watcher detaches from and reattaches to this same field, so
     * it must be the one the watcher is registered on.
     */
    final EditText phoneNum;


    PhoneNumberFormatWatcher(EditText phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String strNew = s.toString().replace(" ", "");
        // Only 1 to 11 digits are grouped. A twelfth digit switches to the else branch, which
        // drops all spaces.
        if (strNew.length() > 0 && strNew.length() <= 11) {
            // Each pattern matches a full 11-digit number with exactly one space left, which
            // happens when the user has just deleted one of the two separators of "138 1234 5678".
            Pattern pattern1 = Pattern.compile("^(\\d{7}) (\\d{4})$");
            Pattern pattern2 = Pattern.compile("^(\\d{3}) (\\d{8})$");
            Matcher matcher1 = pattern1.matcher(s.toString());
            Matcher matcher2 = pattern2.matcher(s.toString());
            // 1 when the text already holds a separating space, else 0
            int spaceMatched = matcher1.find() || matcher2.find() ? 1 : 0;
            // When the deleted character was a separator, the digit before it is removed as well,
            // so backspace acts on a digit. For "138 1234 5678" with the second space deleted, s
            // is "138 12345678" and start is 8; start drops to 7 and s becomes "138 1235678".
            if (spaceMatched != 0 && before == 1) {
                --start;
                s = s.toString().substring(0, start) + s.toString().substring(start + 1);
                strNew = s.toString().replace(" ", "");
            }

            String newStr = "";

            for (int i = 0; i < strNew.length(); ++i) {
                newStr = newStr + strNew.charAt(i);
                // A space is added after indices 2 and 6, which are the 3rd and 7th digits. The
                // length check keeps a space from being added after the last digit, so "138" stays
                // "138".
                if ((i + 2) % 4 == 0 && i + 1 != strNew.length()) {
                    newStr = newStr + " ";
                }
            }

            if (newStr.endsWith(" ")) {
                newStr = newStr.substring(0, newStr.lastIndexOf(" "));
            }

            // setText would fire this listener again, so the watcher is detached for the write to
            // prevent recursive reformatting.
            this.phoneNum.removeTextChangedListener(this);
            this.phoneNum.setText(newStr);
            this.phoneNum.addTextChangedListener(this);
            // On deletion the cursor moves back for the removed separator and for any change in
            // length. In the trace above, 7 - 1 - (11 - 12) gives 7, which puts the cursor after
            // "123".
            if (count == 0) {
                this.phoneNum.setSelection(start - spaceMatched - (s.length() - newStr.length()));
            } else if (count == 1) {
                // Typing at index 3 or 8 lands just before a newly inserted space, so the cursor
                // skips it. For example, typing "1" after "138" gives "138 1" with the cursor at
                // 5.
                if ((start - 3) % 5 == 0) {
                    ++start;
                }

                this.phoneNum.setSelection(start + count);
            } else if (count > 1) {
                this.phoneNum.setSelection(this.phoneNum.getText().toString().length());
            }
        } else {
            // This path also detaches the watcher around setText, for the same recursion reason.
            this.phoneNum.removeTextChangedListener(this);
            this.phoneNum.setText(strNew);
            this.phoneNum.addTextChangedListener(this);
            this.phoneNum.setSelection(this.phoneNum.getText().toString().length());
        }

    }
}
