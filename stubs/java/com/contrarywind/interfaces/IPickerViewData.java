package com.contrarywind.interfaces;

/** Stand-in for WheelView (com.contrarywind), used by Android-PickerView: the text an option shows (else its toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
