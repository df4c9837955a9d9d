/*
 * Reads the feedbackNew_node object of a feedback response and posts message 10016 to the handler.
 * It carries resultCode on success or the server's errorMessage otherwise. Transport failures post
 * 88888, carrying the error text only when it is non-empty.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import org.json.JSONObject;

public class FeedbackHandler extends SimpleResponseHandler {

	public FeedbackHandler(Handler handler) {
		super(handler);
	}
	
	@Override
	public void handleSuccess(Object data) {
		handleResponse((JSONObject) data);
	}
	
	@Override
	public void handleFailure(int errorCode, String errorString,
			Throwable cause) {
		if (!TextUtils.isEmpty(errorString)) {
			handler.sendMessage(handler.obtainMessage(88888, errorString));
		} else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}
	
	public void handleResponse(JSONObject jsonObject) {
		JSONObject node = JsonUtils.getJSONObject(jsonObject, "feedbackNew_node");
		String resultCode = "";
		String errorCode = "";
		String errorMsg = "";
		int number = 0;

		if (node != null) {
			errorCode = JsonUtils.getString(node, "errorCode");
			resultCode = JsonUtils.getString(node, "resultCode");
			errorMsg = JsonUtils.getString(node, "errorMessage");
			if (!TextUtils.isEmpty(resultCode)) {
				try {
					number = Integer.parseInt(resultCode);
				} catch (NumberFormatException e) {
					LogUtils.d("FeedBackResolver", e.toString());
				}
			}
			
			// Success needs a positive integer resultCode and an empty errorCode: "2" with no
			// errorCode sends "2", while "abc" fails parsing, leaves number at 0 and sends
			// errorMsg instead.
			if (number > 0 && errorCode.equals("")) {
				handler.sendMessage(handler.obtainMessage(10016, resultCode));
			} else {
				handler.sendMessage(handler.obtainMessage(10016, errorMsg));
			}
			// Clearing the inherited showLoading flag keeps the fallback below from posting a
			// second 10016. When the node is absent, an empty-string 10016 goes out only if
			// showLoading is still true.
			showLoading = false;
		}
		
		// fail
		if (showLoading) {
			handler.sendMessage(handler.obtainMessage(10016, ""));
		}
	}
	
}
