/*
 * Looks up a drawable named bis_icon_ followed by the id in the app's own package, so id 12 looks
 * for bis_icon_12. getIdentifier returns 0 when no such drawable exists.
 */
package com.lanvovia.sd.mobileclient.utils;

import com.lanvovia.sd.mobileclient.MainApplication;

/**
 * 业务编号对应的本地图片(drawable "bis_icon_编号"), 没有时为0
 */
public class ResourceMapper {
	private static final ResourceMapper instance = new ResourceMapper();

	public static ResourceMapper getInstance() {
		return instance;
	}

	public int getResourceId(int id) {
		MainApplication app = MainApplication.getInstance();
		return app.getResources().getIdentifier("bis_icon_" + id, "drawable", app.getPackageName());
	}
}
