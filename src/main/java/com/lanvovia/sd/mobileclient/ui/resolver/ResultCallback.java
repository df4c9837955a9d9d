/*
 * Reports only whether a response parsed to a JSONObject. handleResult sends what 16777216 for a
 * non-null json and 16777218 for null, with no obj. handleFailure sends 88888, carrying the body
 * when it is non-empty.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

import org.json.JSONObject;

public class ResultCallback extends SimpleResponseHandler {

	
	public ResultCallback(Handler handler) {
		super(handler);
	}

	@Override
	public void handleFailure(int statusCode, String content,
			Throwable error) {
		if (!TextUtils.isEmpty(content)) {
			handler.sendMessage(handler.obtainMessage(88888, content));
		} else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	@Override
	public void handleSuccess(Object data) {
		handleResult((JSONObject) data);
	}
	
	public void handleResult(JSONObject json) {
		// Message.obtain() takes a message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		if (json != null) {
			msg.what = 16777216;
		} else {
			msg.what = 16777218;
		}
		handler.sendMessage(msg);
	}

}
