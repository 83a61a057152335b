/*
 * Package-private contract: an item returns its marquee message as a CharSequence.
 */
package com.obnonex.widget.textview.marquee;

interface IMarqueeItem {

    CharSequence marqueeMessage();

}
