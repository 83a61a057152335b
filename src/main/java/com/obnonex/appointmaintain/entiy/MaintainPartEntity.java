package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * MaintainPartEntity
 */
public class MaintainPartEntity implements Serializable {
}
