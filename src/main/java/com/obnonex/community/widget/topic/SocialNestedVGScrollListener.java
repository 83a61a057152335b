/*
 * Single-method callback that hands its implementer an integer dy value.
 */
package com.obnonex.community.widget.topic;

public interface SocialNestedVGScrollListener {
    void onNestedVGScroll(int dy);
}
