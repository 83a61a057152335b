/*
 * Reports whether a share was the first one and an energy value.
 */
package com.obnonex.community.manager.data.deprecated;

public interface IShareData {

    boolean isFirstShare();

    int getEnergy();
}
