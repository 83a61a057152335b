package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * MaintainServiceEntiy
 */
public class MaintainServiceEntiy implements Serializable {
}
