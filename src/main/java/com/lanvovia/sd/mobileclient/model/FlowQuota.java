package com.lanvovia.sd.mobileclient.model;

/**
 * The data summary: FlowUsage's figures, with surplus as the remain and unit as the util.
 */
public class FlowQuota extends FlowUsage {
	private boolean summary;

	public void setSurplus(String surplus) { setRemain(surplus); }
	public void setUnit(String unit) { setUtil(unit); }
	public void setSummary(boolean summary) { this.summary = summary; }
}
