/*
 * Callback that receives the new and previous horizontal and vertical scroll offsets.
 */
package com.lanvovia.sd.mobileclient.ui.widget.commondetail;

/**
 * Scroll侦听器
 */
public interface ScrollListener {
	
	public void onScrolled(int l, int t, int oldl, int oldt);

}
