/*
 * Writes the login's phone number, brand and pay mode into the private user_info preferences under
 * mobile, brand and payMode. commit writes synchronously on the calling thread.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;

import com.lanvovia.sd.mobileclient.model.LoginInfo;

/**
 * 保存登录用户的信息(号码、品牌、付费类型)
 */
public class UserInfoStore {

	public static void save(Context context, LoginInfo info) {
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
				.putString("mobile", info.getPhoneNumber())
				.putString("brand", info.getBrand())
				.putString("payMode", info.getPayMode())
				.commit();
	}
}
