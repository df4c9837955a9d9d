/*
 * Pairs display text with a checked flag. The text can be read and written, while the flag can
 * only be set here.
 */
package com.lanvovia.sd.mobileclient.model.selection;

public class Option {

	/**
	 * 显示文字
	 */
	private String text;

	/**
	 * 选中状态，选中/不选中
	 */
	private boolean checked;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
