package com.lanvovia.sd.mobileclient.config;

/**
 * 屏幕相关信息的static存放类
 */
public final class ScreenInfo {

	/** 屏幕宽度 */
	public static int screenWidth = 0;

	/** 屏幕高度 */
	public static int screenHeight = 0;

	/** 屏幕密度 */
	public static float screenDensity = 0f;

}
