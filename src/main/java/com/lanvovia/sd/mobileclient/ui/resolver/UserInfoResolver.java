/*
 * Turns the "queryClientInfo _node" response (the key includes its space) into a UserQueryInfo and
 * sends it as code 2. handleResponse maps the server's field names onto the model's setters. HTTP
 * failures, a null body and JSON errors are sent as code 1, with a fallback code 1 while
 * showLoading stays set.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.UserQueryInfo;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * @Description: 查询用户信息时的解析器
 */
public class UserInfoResolver extends SimpleResponseHandler {

	public UserInfoResolver(Handler handler, Context context) {
		super(handler, context);
	}

	@Override
	public void handleFailure(int statusCode, String responseString, Throwable throwable) {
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
				LogUtils.d("QueryUserInfoResolver",
						"----------t.toStrin = " + t.toString());
				JSONObject userInfo = t.getJSONObject("queryClientInfo _node");
				String resultCode = JsonUtils.getString(userInfo,"resultCode");
				JsonUtils.getString(userInfo,"errorCode");
				switch (Integer.valueOf(resultCode)) {
				case 1:
					if (userInfo.has("resultObj")) {
						JSONObject jsonObj = userInfo.getJSONObject("resultObj");
						UserQueryInfo userQueryInfo = new UserQueryInfo();
						// Server and model names differ: phone feeds mobile, applyDate feeds
						// netTime, myPackage feeds combo, starLevel feeds creditLevel, payMode
						// feeds remark and accountDay feeds monthDay. Any missing field throws, so
						// a partly filled object is never sent.
						userQueryInfo.setName(jsonObj.getString("name"));
						userQueryInfo.setMobile(jsonObj.getString("phone"));
						userQueryInfo.setCity(jsonObj.getString("city"));
						userQueryInfo.setNetTime(jsonObj.getString("applyDate"));
						// creditLine is not read from the response; it is always set to an empty
						// string.
						userQueryInfo.setCreditLine("");
						userQueryInfo.setBrand(jsonObj.getString("brand"));
						userQueryInfo.setCombo(jsonObj.getString("myPackage"));
						userQueryInfo.setCreditLevel(jsonObj.getString("starLevel"));
						userQueryInfo.setRemark(jsonObj.getString("payMode"));
						userQueryInfo.setMonthDay(jsonObj.getString("accountDay"));
						sendMessage(2, userQueryInfo);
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

}
