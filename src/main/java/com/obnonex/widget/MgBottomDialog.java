package com.obnonex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单弹窗：可选标题、若干菜单项、“取消”；点菜单项回调位置后关闭
 */
public class MgBottomDialog extends Dialog {

    public interface OnMenuClickListener {
        void onMenuClick(MgBottomDialog dialog, int position);
    }

    private MgBottomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mMenus = new ArrayList<>();
        private String mTitle;
        private OnMenuClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder addMenu(String menu) {
            mMenus.add(menu);
            return this;
        }

        public Builder setOnMenuClickListener(OnMenuClickListener listener) {
            mListener = listener;
            return this;
        }

        public MgBottomDialog create() {
            MgBottomDialog dialog = new MgBottomDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = item(mTitle);
                title.setTextColor(Color.GRAY);
                root.addView(title);
            }
            for (int i = 0; i < mMenus.size(); i++) {
                final int position = i;
                TextView menu = item(mMenus.get(i));
                menu.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onMenuClick(dialog, position);
                    }
                });
                root.addView(menu);
            }
            TextView cancel = item("取消");
            cancel.setOnClickListener(v -> dialog.dismiss());
            root.addView(cancel);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public MgBottomDialog show() {
            MgBottomDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView item(String text) {
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return tv;
        }
    }
}
