package com.rm.kit.pickview.adapter;

/**
 * Wheel items adapter
 *
 */
public interface WheelAdapter<T> {
    /**
     * @return the items count
     */
    int getItemsCount();

    /**
     * Returns a item
     *
     * @param index the item index
     * @return the item
     */
    T getItem(int index);

    /**
     * Returns a item's position
     *
     * @param o the item
     * @return the item's position
     */
    int indexOf(T o);
}
