/*
 * Binds one sign-in task item to a list row. recyclerConvert fills the icon, title and points,
 * shows or hides a progress row and a hint, then calls refreshPartial to set the action button's
 * text and style from the task status. refreshPartial reads only the button, so it can run on its
 * own against a bound holder. Each visibility change is passed to VdsAgent right after the view
 * call.
 */
package com.obnonex.community.ui.signin.delegate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IActiveDayTaskData;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

public class SignInTaskItemDelegate extends ItemViewDelegate<IActiveDayTaskData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_sign_in_task_item;
    }

    @Override
    public boolean isForViewType(IActiveDayTaskData item, int position) {
        // Accepts every item at any position, so this delegate takes all rows it is offered.
        return true;
    }

    public void refreshPartial(BaseViewHolder holder, IActiveDayTaskData item) {
        TextView btn = holder.getViewOrNull(R.id.tvBtn);
        btn.setText(item.getTaksButtonDescription());
        // Statuses 0 and 1 share a plain look with no background. Status 2 gets the drawable
        // background and a fixed text color. Any other status sets neither, so a recycled view
        // keeps its earlier style.
        switch (item.getTaskStatus()) {
            case 0:
            case 1:
                btn.setBackgroundResource(0);
                btn.setTextColor(btn.getContext().getResources().getColor(R.color._333333));
                break;
            case 2:
                btn.setBackgroundResource(R.drawable.community_shape_task_item_btn_bg);
                btn.setTextColor(Color.parseColor("#FB4132"));
                break;
        }
    }


    @Override
    public void recyclerConvert(BaseViewHolder holder, final IActiveDayTaskData item) {
        LinearLayout progressLayout = holder.getViewOrNull(R.id.llProgress);
        TextView signInHint = holder.getViewOrNull(R.id.tvSignInHint);

        ImageView icon = holder.getViewOrNull(R.id.ivIcon);
        TextView title = holder.getViewOrNull(R.id.tvTaskTitle);
        TextView point = holder.getViewOrNull(R.id.tvPoint);
        ProgressBar progressBar = holder.getViewOrNull(R.id.progressBar);
        TextView proPercent = holder.getViewOrNull(R.id.tvProPercent);
        // progress is only shown for task type 2005 while partially done
        if (item.getTaskType() == 2005 && item.getCount() > 0
                && item.getCount() < 5) {
            progressLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressLayout, View.VISIBLE);
            int progress = item.getTaskPercent();
            progressBar.setProgress(progress);
            // For example, a percent of 40 sets the bar to 40 and the label to "40%".
            proPercent.setText(progress + "%");
        } else {
            progressLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(progressLayout, View.GONE);
        }
        title.setText(item.getTaskName());
        ImageLoader.loadImage(icon, item.getTaskIcon(), R.drawable.community_sign_in_task_item_material);
        // Appending an empty string turns the points value into a String before it reaches
        // setText.
        point.setText(item.getPoints() + "");
        if (2007 == item.getTaskType()) {
            signInHint.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(signInHint, View.VISIBLE);
        } else {
            signInHint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(signInHint, View.GONE);
        }
        // Button styling runs last, after the rest of the row is bound.
        refreshPartial(holder, item);
    }
}
