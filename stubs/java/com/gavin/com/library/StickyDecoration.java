package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

/**
 * Stand-in for StickyDecoration (com.gavin.com.library): a header strip with the group name above
 * the first item of each group of a vertical list; the header of the group at the top sticks to
 * the top of the list until the next group's header pushes it up.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener listener;
    private int groupHeight = 120;
    private int groupBackground = 0xFFF5F5F5;
    private int textSideMargin = 30;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(GroupListener listener) {
        this.listener = listener;
        text.setTextSize(40);
        text.setColor(0xFF333333);
    }

    private String group(int position) {
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = group(position);
        return name != null && (position == 0 || !name.equals(group(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position != RecyclerView.NO_POSITION && isFirstInGroup(position) ? groupHeight : 0;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        background.setColor(groupBackground);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = group(position);
            if (name == null || (i != 0 && !isFirstInGroup(position))) {
                continue;
            }
            int bottom = Math.max(groupHeight, child.getTop());
            if (i == 0) {
                // the sticky header: pushed up by the next group's first item
                int next = position + 1;
                View nextChild = parent.getChildAt(i + 1);
                if (nextChild != null && isFirstInGroup(next) && nextChild.getTop() - groupHeight < groupHeight) {
                    bottom = Math.max(0, nextChild.getTop() - groupHeight);
                }
            }
            int top = bottom - groupHeight;
            c.drawRect(left, top, right, bottom, background);
            Paint.FontMetrics fm = text.getFontMetrics();
            float baseline = bottom - (groupHeight - (fm.bottom - fm.top)) / 2 - fm.bottom;
            c.drawText(name, left + textSideMargin, baseline, text);
        }
    }

    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupBackground = color;
            return this;
        }

        public Builder setGroupTextSize(int size) {
            decoration.text.setTextSize(size);
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.text.setColor(color);
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            decoration.textSideMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
