package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * MaintiantainPartEntity
 */
public class MaintiantainPartEntity implements Serializable {
}
