/*
 * Turns the queryUserActivity_node response into a list of UserActivity entries, each with a name
 * and start time, and sends the list with sendMessage code 2. HTTP failures, a null body and parse
 * errors are sent as code 1. handleSuccess casts the body to JSONObject and passes it to
 * handleResponse. handleResponse clears the inherited showLoading flag only on the success path
 * and in the catch, so the closing check can fire only when neither ran, as for a resultCode other
 * than 1 or a missing resultObj.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.UserActivity;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

public class ActivityListResolver extends SimpleResponseHandler {
	@Override
	public void handleFailure(int statusCode, String responseString,
			Throwable throwable) {
		sendMessage(1, "");
	}

	@Override
	public void handleSuccess(Object t) {
		handleResponse((JSONObject) t);
	}

	/**
	 * The list belongs to the resolver and is never cleared, so a second response on the same
	 * instance adds to the first response's entries and sends the same list object again.
	 */
	private List<UserActivity> items = new ArrayList<UserActivity>();

	public void handleResponse(JSONObject t) {
		if (t == null) {
			sendMessage(1, "");
		} else {
			try {
				JSONObject actObject = t.getJSONObject("queryUserActivity_node");
				Log.v("trace", actObject.toString());
				switch (Integer.valueOf(JsonUtils.getString(actObject,"resultCode"))) {
				case 1:
					if (actObject.has("resultObj")) {
						JSONObject resultObjObj = actObject.getJSONObject("resultObj");
						JSONArray list = resultObjObj.getJSONArray("list");
						for (int i = 0; i < list.length(); i++) {
							JSONObject jsonObject = list.getJSONObject(i);
							UserActivity info = new UserActivity();
							info.setActName(jsonObject.getString("actName"));
							info.setStartTime(jsonObject.getString("startTime"));
							items.add(info);
						}
						sendMessage(2, items);
						showLoading = false;
					}
					break;
				}
			} catch (JSONException e) {
				sendMessage(1, "解析异常");
				showLoading = false;
			}

			if (showLoading) {
				sendMessage(1, "");
			}
		}
	}

	public ActivityListResolver(Handler handler, Context context) {
		super(handler, context);
	}
}
