/*
 * One instance, built eagerly, serves all callers. Saved values go to a private preferences file,
 * looked up through the application on each call, and commit writes them before returning.
 * currentTab lives only in memory and is lost with the process.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.sd.mobileclient.MainApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 缓存的号码、欢迎页图片的名称和地址、当前页签
 */
public class CachedPhoneStore {
	private static final CachedPhoneStore instance = new CachedPhoneStore();
	private String currentTab;

	public static CachedPhoneStore getInstance() {
		return instance;
	}

	private SharedPreferences prefs() {
		return MainApplication.getInstance().getSharedPreferences("cached_phone_store", Context.MODE_PRIVATE);
	}

	/** 当前登录的号码 */
	public String getPhoneNumber() {
		return MainApplication.getInstance().getUserPhone();
	}

	/** 缓存的号码: 当前登录的号码 */
	public Set<String> getPhones() {
		// Holds at most the logged-in number; the set is empty when none is logged in.
		HashSet<String> phones = new HashSet<String>();
		if (!AppUtils.isNullOrEmpty(getPhoneNumber())) {
			phones.add(getPhoneNumber());
		}
		return phones;
	}

	/** 已下载的欢迎页图片的名称 */
	public String getWelcomeId() {
		// Empty when no name was saved.
		return prefs().getString("welcomeName", "");
	}

	public void saveName(String name) {
		prefs().edit().putString("welcomeName", name).commit();
	}

	public void savePath(String path) {
		prefs().edit().putString("welcomePath", path).commit();
	}

	public String getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(String tab) {
		currentTab = tab;
	}
}
