package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar): five stars in a row and a text
 * after them. Tapping the n-th star sets the rating to n and tells the listener; filled stars are
 * gold, the others grey; a fraction fills the star it falls on from half a star up.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STARS = 5;

    private final TextView ratingText;
    private OnRatingChangeListener listener;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            TextView starView = new TextView(context);
            starView.setText("\u2605");
            starView.setTextSize(18);
            starView.setOnClickListener(v -> {
                setStar(count);
                if (listener != null) {
                    listener.onRatingChange(count);
                }
            });
            addView(starView);
        }
        ratingText = new TextView(context);
        ratingText.setPadding(16, 0, 0, 0);
        addView(ratingText);
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStar(float starCount) {
        star = Math.max(0, Math.min(STARS, starCount));
        for (int i = 0; i < STARS; i++) {
            boolean filled = star - i >= 0.5f;
            ((TextView) getChildAt(i)).setTextColor(filled ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
        }
    }

    public float getStar() {
        return star;
    }

    public void setRatingText(String text) {
        ratingText.setText(text);
    }
}
