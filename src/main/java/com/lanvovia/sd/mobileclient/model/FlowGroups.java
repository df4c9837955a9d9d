package com.lanvovia.sd.mobileclient.model;

import java.util.HashMap;

/**
 * The data figures by code: the summary (a FlowQuota) and the package groups.
 */
public class FlowGroups extends HashMap<Integer, FlowUsage> {
	public FlowQuota getQuota(int code) { return (FlowQuota) get(code); }
	public PackageGroup getGroup(int code) { return (PackageGroup) get(code); }
}
