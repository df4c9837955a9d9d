/*
 * Callback that FlowChartView calls with the touch flag and the touched sample index, or -1 when
 * there is none.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

public interface OnTouchPositionChangeListener
{
	public abstract void onTouchPositionChanged(boolean touching, int position);
}
