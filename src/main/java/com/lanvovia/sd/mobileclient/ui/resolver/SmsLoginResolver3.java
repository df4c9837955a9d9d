/*
 * Parses the SMS-password login response under smsPwdLogin and posts 10011: with resultCode on
 * success, with the server's errorMessage on rejection, or with "" when the node is missing and
 * showLoading is still set. Transport failures post 88888, carrying the error text only when it is
 * non-empty.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class SmsLoginResolver3 extends SimpleResponseHandler {

	public SmsLoginResolver3(Handler handler) {
		super(handler);
	}

	@Override
	public void handleFailure(int errorCode, String error, Throwable e) {
		// send failure message
		if (!TextUtils.isEmpty(error)) {
			handler.sendMessage(handler.obtainMessage(88888, error));
		} else
			handler.sendMessage(handler.obtainMessage(88888));
	}

	@Override
	public void handleSuccess(Object o) {
		parseSmsLogin((JSONObject) o);
	}

	public void parseSmsLogin(JSONObject jsonObject) {

		Log.i("KLM", "jsonObject=" + jsonObject.toString());

				JSONObject smsPwdLogin=  JsonUtils.getJsonObject(jsonObject,"smsPwdLogin");
				// Once the node is found a result is always sent, and clearing showLoading stops
				// the final fallback from sending a second 10011.
				if (smsPwdLogin != null){

				String errorCode = JsonUtils.getString(smsPwdLogin, "errorCode");
				String resultCode = JsonUtils.getString(smsPwdLogin, "resultCode");
				String errorMessage = JsonUtils.getString(smsPwdLogin, "errorMessage");
				int codeVal = 0;

				// An empty or non-numeric resultCode leaves codeVal at 0, which fails the success
				// test.
				if (!TextUtils.isEmpty(resultCode)) {
					try {
						codeVal = Integer.parseInt(resultCode);
					} catch (NumberFormatException e) {
						LogUtils.log("CheckUserResolver", e.toString());
					}
				}

				// Success needs a positive resultCode and an errorCode of exactly "", e.g. "1"
				// with "" succeeds, while "1" with "E01" sends errorMessage.
				if (codeVal > 0 && errorCode.equals("")) {
					// send success message
					handler.sendMessage(handler.obtainMessage(10011,resultCode));
				} else {
					// 验证失败
					handler.sendMessage(handler.obtainMessage(10011,errorMessage));
				}
				showLoading = false;
			}

		if (showLoading)
			handler.sendMessage(handler.obtainMessage(10011, ""));
	}

}
