/*
 * Handles the ssoRegistMail_node response of a mail registration call. On resultCode 1 with a
 * resultObj, it sends that value as a string with code 0. Every other outcome, including a missing
 * resultCode or resultObj, ends in a code-1 message, either directly or through the closing
 * showLoading check.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class MailRegisterResolver extends SimpleResponseHandler {
	private static final String TAG = MailRegisterResolver.class
			.getSimpleName();

	public MailRegisterResolver(Handler handler) {
		super(handler);
	}

	@Override
	public void handleFailure(int statusCode, String responseString,
			Throwable throwable) {
		LogUtils.d(TAG, ">>>>>>>>>>>139regrespFailed");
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
				JSONObject customeInfoNode = t.getJSONObject("ssoRegistMail_node");
				if (customeInfoNode != null) {
					if (customeInfoNode.has("resultCode")) {
						// getInt also accepts a numeric string, so both "1" and 1 take the success
						// branch.
						int resultCode = customeInfoNode.getInt("resultCode");
						switch (resultCode) {
						case 1:
							if (customeInfoNode.has("resultObj")) {
								String resultObj = customeInfoNode
										.getString("resultObj");
								sendMessage(0, resultObj);
								showLoading = false;
							}
							break;
						default:
							// any other result code is reported by the check at the end
							break;
						}
					}
				} else {
					throw new JSONException(
							"ssoRegistMail_node is not a jsonobject!!!");
				}
			} catch (JSONException e) {
				sendMessage(1, "");
				// Clearing the flag here stops the closing check from sending a second code-1
				// message after this one.
				showLoading = false;
			}

			if (showLoading) {
				sendMessage(1, "");
			}
		}
	}
}
