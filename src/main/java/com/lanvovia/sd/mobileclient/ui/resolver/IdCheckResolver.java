/*
 * Checks an identity-verification response found under smsPwdLogin and posts 10008. The object is
 * the resultCode string on success, a fixed Chinese mismatch message on rejection, or "" when the
 * node is missing and showLoading is still set. Transport failures post 88888, carrying the error
 * text only when it is non-empty.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class IdCheckResolver extends SimpleResponseHandler{

	public IdCheckResolver(Handler handler) {
		super(handler);
	}

	@Override
	public void handleFailure(int errorCode, String error, Throwable e) {
		if (!TextUtils.isEmpty(error)) {
			handler.sendMessage(handler.obtainMessage(88888, error));
		} else
			handler.sendMessage(handler.obtainMessage(88888));
	}

	@Override
	public void handleSuccess(Object o) {
		parseIdCheck((JSONObject)o);
	}

	public void parseIdCheck(JSONObject jsonObject) {
		JSONObject jsonob = JsonUtils.getJsonObject(jsonObject, "smsPwdLogin");
		
		if (jsonob != null) {
			String errorCode = JsonUtils.getString(jsonob, "errorCode");
			String resultCode = JsonUtils.getString(jsonob, "resultCode");
			// The errorMessage value is not used; a rejection always sends the fixed text instead.
			JsonUtils.getString(jsonob, "errorMessage");
			int codeVal = 0;

			if (!TextUtils.isEmpty(resultCode)) {
				try {
					// A non-numeric resultCode is only logged; codeVal stays 0 and the response
					// counts as rejected.
					codeVal = Integer.parseInt(resultCode);
				} catch (NumberFormatException e) {
					LogUtils.log("CheckUserResolver", e.toString());
				}
			}

			// Success and rejection share 10008, so the receiver tells them apart by the object
			// string, e.g. "1" versus the mismatch text.
			if (codeVal > 0 && errorCode.equals("")) {
				// send success message
				handler.sendMessage(handler.obtainMessage(10008,resultCode));
			} else {
				// 验证失败
				handler.sendMessage(handler.obtainMessage(10008,"手机号码或证件号码不符，请检查后重新输入！"));
			}
			showLoading = false;
		}

		if (showLoading)
			handler.sendMessage(handler.obtainMessage(10008, ""));
	}
	
}
