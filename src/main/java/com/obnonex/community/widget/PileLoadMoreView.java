package com.obnonex.community.widget;

public class PileLoadMoreView {
}
