/*
 * Declares two view callbacks, onBlankClick and onLongClick, each receiving the View that fired
 * it.
 */
package com.obnonex.widget.textview.CustomTextView;

import android.view.View;

public interface TextBlankClickListener {

    void onBlankClick(View v);

    void onLongClick(View v);
}
