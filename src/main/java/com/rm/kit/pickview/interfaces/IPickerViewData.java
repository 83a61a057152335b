/*
 * Supplies the text that a picker shows for a data item.
 */
package com.rm.kit.pickview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
