/*
 * Wraps one boolean flag, which is false until setEnabled is called.
 */
package com.lanvovia.sd.mobileclient.model.selection;

public class Toggle {
	/**
	 * true.选择；= false. 未选择
	 */
	private boolean enabled;

	public void setEnabled(boolean isEnabled) {
		this.enabled = isEnabled;
	}

	public boolean getEnabled() {
		return this.enabled;
	}
}
