package com.obnonex.community.widget.popup;

public class CarCycleTopMorePopupWindow {
}
