/*
 * Parses the resultObj array of a hostBisNode response into ServiceHot items and posts them with
 * message code 2. Message 1 with an empty string signals a failure, whether from transport, a null
 * response, a JSON error or a non-success result.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

import com.lanvovia.sd.mobileclient.model.ServiceHot;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostBusinessHandler extends SimpleResponseHandler {

	public HostBusinessHandler(Handler handler) {
		super(handler);
	}
	
	@Override
	public void handleSuccess(Object data) {
		handleResponse((JSONObject) data);
	}
	
	@Override
	public void handleFailure(int errorCode, String errorString,
			Throwable cause) {
		sendMessage(1, "");
	}

	public void handleResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				// A missing hostBisNode throws a JSONException here and ends in message 1 through
				// the catch.
				JSONObject host = jsonObject.getJSONObject("hostBisNode");
				int resultCode = Integer.valueOf(JsonUtils.getString(host, "resultCode"));
				if (resultCode == 1 && host.has("resultObj")) {
					List<ServiceHot> services = new ArrayList<ServiceHot>();
					JSONArray array = host.getJSONArray("resultObj");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						ServiceHot serviceItem = new ServiceHot();
						serviceItem.setId(item.getString("id"));
						serviceItem.setName(item.getString("name"));
						// Every '+' is stripped from desc, so "a+b" becomes "ab".
						serviceItem.setDesc(item.getString("desc").replace("+", ""));
						serviceItem.setImageUrl(item.getString("imageUrl"));
						services.add(serviceItem);
					}
					sendMessage(2, services);
					// Clearing showLoading after success or a JSON error keeps the check below
					// from sending an extra 1. When resultCode is not 1, the inherited flag alone
					// decides whether 1 is sent.
					showLoading = false;
				}
			} catch (JSONException e) {
				sendMessage(1, "");
				showLoading = false;
			}
			
			if (showLoading) {
				// fail
				sendMessage(1, "");
			}
		} else {
			sendMessage(1, "");
		}
	}
}
