package com.obnonex.community.widget.praise;

public class GoodView {
}
