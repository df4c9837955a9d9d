/*
 * Holds process-wide mutable static fields that any component can read and change directly. The
 * values return to these initial defaults whenever the process restarts, since nothing here
 * persists them.
 */
package com.lanvovia.sd.mobileclient.config;

import java.util.List;

/**
 * 系统状态的static存放类。
 */
public final class AppState {

	public static boolean firstRun = true;

	public static int counter = 0;

	public static boolean initialized = false;

	public static Double doubleValue = 0.0D;

	public static boolean refreshNeeded = false;
	
	public static boolean dataLoaded = false;
	
	public static boolean updateChecked = false;

	public static String[] primaryValues = null;
	
	public static String[] secondaryValues = null;

	public static String primaryText = "";

	public static String secondaryText = "";
	
	public static List<String> cachedList = null;

	public static String loginCookie = "";

	public static String loginSession = "";
	
}
