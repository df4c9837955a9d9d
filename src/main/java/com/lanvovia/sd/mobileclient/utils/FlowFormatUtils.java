/*
 * Chooses the unit by size, dividing by 1024 for each step: 1536 KB gives "1.50MB" and 2,097,152
 * KB gives "2.00GB".
 */
package com.lanvovia.sd.mobileclient.utils;

/**
 * 流量显示: 以KB计的流量按大小显示为KB、MB或GB
 */
public class FlowFormatUtils {

	public static String formatFlow(float kb) {
		if (kb < 1024) {
			return String.format("%.2fKB", kb);
		} else if (kb < 1024 * 1024) {
			return String.format("%.2fMB", kb / 1024);
		}
		return String.format("%.2fGB", kb / 1024 / 1024);
	}
}
