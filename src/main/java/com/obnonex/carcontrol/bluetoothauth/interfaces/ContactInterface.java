/*
 * Callback through which a caller receives a whole list of ContactBean objects at once.
 */
package com.obnonex.carcontrol.bluetoothauth.interfaces;

import com.obnonex.carcontrol.bluetoothauth.entity.ContactBean;

import java.util.List;

/**
 * @Description :联系人选择回调
 */

public interface ContactInterface {
    public void getContactList(List<ContactBean> contactBeanList);
}
