/*
 * Marker interface with no members; its only contract is Serializable.
 */
package com.obnonex.community.manager.data.deprecated;

import java.io.Serializable;

public interface ITaskItem extends Serializable {
}
