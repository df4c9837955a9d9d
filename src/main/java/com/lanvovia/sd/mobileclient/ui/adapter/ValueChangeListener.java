/*
 * Receives the item's minus and present values, which PriceTextWatcher passes after each amount
 * edit.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

/**
 * 输入的内容发生变化后的changed事件监听器。
 **/
public interface ValueChangeListener {
	void onValueChanged(double minus, double present);
}
