package com.obnonex.community.widget.news;

public class NestedWebView {
}
