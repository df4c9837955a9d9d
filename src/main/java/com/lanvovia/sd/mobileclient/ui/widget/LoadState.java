/*
 * Lists four load states, with no fields or methods attached.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

public enum LoadState {
	LOADING, ERROR, NO_RESULT, FINISH;
}
