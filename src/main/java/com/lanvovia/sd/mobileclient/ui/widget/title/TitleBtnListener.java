package com.lanvovia.sd.mobileclient.ui.widget.title;

import android.view.View;

/** Told of a click on a button of the title bar; the view's id says which one. */
public interface TitleBtnListener {
	void doTitleBtnEvent(View v);
}
