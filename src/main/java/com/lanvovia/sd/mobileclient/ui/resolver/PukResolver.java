/*
 * Reads the user's PUK code from the bis_node response and sends it as a plain string with code 2.
 * HTTP failures, a null body and JSON errors are sent as code 1.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

/**
 * @Description: 查询用户的PUK码
 */
public class PukResolver extends SimpleResponseHandler {

	@Override
	public void handleFailure(int statusCode, String responseString,
			Throwable throwable) {
		sendMessage(1, "");
	}

	@Override
	public void handleSuccess(Object t) {
		handleResponse((JSONObject) t);
	}

	public void handleResponse(JSONObject t) {
		if (t == null) {
			sendMessage(1, "");
		} else {
			try {
				JSONObject bis = t.getJSONObject("bis_node");
				String resultCode = JsonUtils.getString(bis,"resultCode");
				switch (Integer.valueOf(resultCode)) {
				case 1:
					if (bis.has("resultObj")) {
						JSONObject jsonObj = bis.getJSONObject("resultObj");
						// The key is the upper-case PUK; a resultObj without it counts as a parse
						// error.
						String PUK = jsonObj.getString("PUK");
						sendMessage(2, PUK);
						showLoading = false;
					}
					break;
				}
			} catch (JSONException e) {

				sendMessage(1, "解析异常");
				// Returning here skips the closing showLoading check, so a parse error produces
				// exactly one code-1 message.
				return;
			}

			if (showLoading) {
				sendMessage(1, "");
			}
		}
	}

	public PukResolver(Handler handler, Context context) {
		super(handler, context);
	}

}
