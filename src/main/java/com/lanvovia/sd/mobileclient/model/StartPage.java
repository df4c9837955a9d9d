/*
 * Declares two private strings, an id and a url, and no methods.
 */
package com.lanvovia.sd.mobileclient.model;

public class StartPage {
	private String id;
	private String url;
}
