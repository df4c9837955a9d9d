/*
 * Has a single constructor that takes a view and a click listener. Its body is empty and the class
 * holds no state.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.view.View;

public class ViewClickBinder {

	public ViewClickBinder(View view, View.OnClickListener listener) {
	}
}
