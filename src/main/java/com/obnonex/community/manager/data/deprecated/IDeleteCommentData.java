/*
 * Reports whether a comment deletion succeeded and the list position of that item.
 */
package com.obnonex.community.manager.data.deprecated;

import java.io.Serializable;

public interface IDeleteCommentData extends Serializable {

    boolean isDeleteSuccess();

    int getItemPosition();
}
