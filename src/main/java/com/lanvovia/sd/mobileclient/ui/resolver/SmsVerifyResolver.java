/*
 * Parses the SMS verification-code response under smsPwdLogin and posts 10010: with resultCode on
 * success, with the server's errorMessage on rejection, or with a fixed parse-error text when the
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

/**短信验证码*/
public class SmsVerifyResolver extends SimpleResponseHandler{

	public SmsVerifyResolver(Handler handler) {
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
		parseSmsVerify((JSONObject)o);
	}

	public void parseSmsVerify(JSONObject jsonObject) {
		JSONObject jsonob = JsonUtils.getJsonObject(jsonObject, "smsPwdLogin");
		if (jsonob != null) {
			String errorCode = JsonUtils.getString(jsonob, "errorCode");
			String resultCode = JsonUtils.getString(jsonob, "resultCode");
			String errorMessage = JsonUtils.getString(jsonob, "errorMessage");
			int codeVal = 0;

			// An empty or non-numeric resultCode leaves codeVal at 0, so the response is treated
			// as rejected.
			if (!TextUtils.isEmpty(resultCode)) {
				try {
					codeVal = Integer.parseInt(resultCode);
				} catch (NumberFormatException e) {
					LogUtils.log("CheckUserResolver", e.toString());
				}
			}

			// Success needs a positive resultCode and an errorCode of exactly ""; success and
			// rejection share 10010, so receivers distinguish them by the object.
			if (codeVal > 0 && errorCode.equals("")) {
				// send success message
				handler.sendMessage(handler.obtainMessage(10010,resultCode));
			} else {
				// 验证失败
				handler.sendMessage(handler.obtainMessage(10010,errorMessage));
			}
			// Clearing the flag keeps the fallback below from posting a second 10010 for the same
			// response.
			showLoading = false;
		}

		if (showLoading)
			handler.sendMessage(handler.obtainMessage(10010, "验证短信码解析异常"));
	}
	
}
