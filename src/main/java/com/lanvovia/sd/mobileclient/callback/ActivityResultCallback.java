/*
 * Single-method contract whose implementers receive a request code, a result code and an Intent
 * together with a LoginInfo.
 */
package com.lanvovia.sd.mobileclient.callback;

import android.content.Intent;

import com.lanvovia.sd.mobileclient.model.LoginInfo;

/**
 * 首页把登录和页面返回的结果转给各页签
 */
public interface ActivityResultCallback {

	void onActivityResult(LoginInfo loginInfo, int requestCode, int resultCode, Intent data);
}
