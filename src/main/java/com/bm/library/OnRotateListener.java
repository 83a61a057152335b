/*
 * Package-private callback interface that receives three float values when a rotation happens.
 */
package com.bm.library;

interface OnRotateListener
{
	void onRotate(float x, float y, float z);
}
