package com.obnonex.community.widget.dialog;

public class SocialExitCarCycleTipDialog {
}
