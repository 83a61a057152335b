package com.bigkoo.alertview;

/** Stand-in for AlertView (com.bigkoo.alertview): told which button of an alert was tapped. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
