/*
 * Posts 559240 with no object when the business call succeeds, ignoring the JSON body, and posts
 * 279620 carrying the error string when it fails.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public class DefaultResolver extends BusinessResponseHandler {

	public DefaultResolver(Handler handler) {
		super(handler);
	}

	@Override
	protected void handleSuccess(JSONObject jsonObj) {
		handler.sendEmptyMessage(559240);
	}

	@Override
	protected void onError(String error) {
		Message msg = Message.obtain();
		msg.what = 279620;
		msg.obj = error;
		handler.sendMessage(msg);
	}

}
