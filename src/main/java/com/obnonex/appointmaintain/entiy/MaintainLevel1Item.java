package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * MaintainLevel1Item
 */
public class MaintainLevel1Item implements Serializable {
    public String partsBeanList;
}
