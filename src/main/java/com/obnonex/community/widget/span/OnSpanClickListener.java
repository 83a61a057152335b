/*
 * A callback contract that receives the view whose span was clicked.
 */
package com.obnonex.community.widget.span;

import android.view.View;

public interface OnSpanClickListener {
    void onSpanClick(View view);
}
