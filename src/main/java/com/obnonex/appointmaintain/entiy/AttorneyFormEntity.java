package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * AttorneyFormEntity
 */
public class AttorneyFormEntity implements Serializable {
}
