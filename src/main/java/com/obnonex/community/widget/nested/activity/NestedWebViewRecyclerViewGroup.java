package com.obnonex.community.widget.nested.activity;

public class NestedWebViewRecyclerViewGroup {
}
