/*
 * Reads the disabled value under the resultObj of a loginNode2 response and posts 65536 with it as
 * an int. Any missing or unparseable value posts 65537 with an empty string, and transport
 * failures post 88888.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

import org.json.JSONObject;

public class LoginStatusHandler extends SimpleResponseHandler {

	public LoginStatusHandler(Handler handler) {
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
	
	/**
	 * <p>处理服务器返回的Json数据</p>
	 */
	public void handleResponse(JSONObject json) {
		if (json == null) {
		    sendMessage(65537, "");
		} else {
		    JSONObject node = JsonUtils.getJSONObject(json, "loginNode2");
		    if (node != null) {
		        JSONObject result = JsonUtils.getJSONObject(node, "resultObj");
		        
		        String disabled = JsonUtils.getString(result, "disabled");
		        if (!TextUtils.isEmpty(disabled)) {
		            try {
		                // For example, "0" sends 65536 with 0, while "no" sends 65537. Both
		                // returns skip the fallback 65537 at the end.
		                sendMessage(65536, Integer.parseInt(disabled));
		                return;
		            } catch (NumberFormatException e) {
		                sendMessage(65537, "");
		                return;
		            }
		        }
		    }
		    // Reached when loginNode2 is missing or disabled is empty.
		    sendMessage(65537, "");
		}
	}
}
