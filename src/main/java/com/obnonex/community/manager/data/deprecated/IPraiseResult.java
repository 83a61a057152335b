/*
 * Carries a praise outcome: list position, praised flag and a point value held as a string. All
 * three can be changed through setters.
 */
package com.obnonex.community.manager.data.deprecated;

import java.io.Serializable;

public interface IPraiseResult extends Serializable {

    int getPosition();

    boolean isPraise();

    String getPoint();

    void setPraise(boolean praise);

    void setPosition(int position);

    void setPoint(String point);
}
