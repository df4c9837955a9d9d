/*
 * Parses the bis_node history details into a map from the keys MQ, QQ and QL to lists of number
 * strings, and sends the map as code 2. handleResponse calls the three parse helpers in that order
 * on one shared map. Each helper reads the NUM array of its own sub-object, logs every entry and
 * stores the list, or stores null when its key is absent, so a successful map always holds all
 * three keys. HTTP failures and parse errors are sent as code 1, and the showLoading flag decides
 * whether a fallback code 1 follows.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * @Description: 详细查询业务受理历史记录
 */
public class BisHistoryMapResolver extends SimpleResponseHandler {

	public BisHistoryMapResolver(Handler handler, Context context) {
		super(handler, context);
	}

	/**
	 * An MQ object that lacks a NUM array throws JSONException, which reaches the catch in
	 * handleResponse, so no partial map is sent.
	 */
	private void parseMQ(JSONObject jsonObject, Map<String, List<String>> result) throws JSONException {
		if (jsonObject.has("MQ")) {
			JSONObject jsonObject2 = jsonObject.getJSONObject("MQ");
			List<String> list = new ArrayList<String>();
			JSONArray itemsArray = jsonObject2.getJSONArray("NUM");
			for (int j = 0; j < itemsArray.length(); j++) {
				String itemJsonStr = itemsArray.getString(j);
				LogUtils.d("QueryBisHistoryResolver", "----------itemJson = " + itemJsonStr);
				list.add(itemJsonStr);
			}
			result.put("MQ", list);
		} else {
			// The key is stored with a null value, so for a missing section containsKey returns
			// true but get returns null.
			result.put("MQ", null);
		}
	}

	private void parseQQ(JSONObject jsonObject, Map<String, List<String>> result) throws JSONException {
		if (jsonObject.has("QQ")) {
			JSONObject jsonObject2 = jsonObject.getJSONObject("QQ");
			List<String> list = new ArrayList<String>();
			JSONArray itemsArray = jsonObject2.getJSONArray("NUM");
			for (int j = 0; j < itemsArray.length(); j++) {
				String itemJsonStr = itemsArray.getString(j);
				LogUtils.d("QueryBisHistoryResolver", "----------itemJson = " + itemJsonStr);
				list.add(itemJsonStr);
			}
			result.put("QQ", list);
		} else {
			result.put("QQ", null);
		}
	}

	private void parseQL(JSONObject jsonObject, Map<String, List<String>> result) throws JSONException {
		if (jsonObject.has("QL")) {
			JSONObject jsonObject2 = jsonObject.getJSONObject("QL");
			List<String> list = new ArrayList<String>();
			JSONArray itemsArray = jsonObject2.getJSONArray("NUM");
			for (int j = 0; j < itemsArray.length(); j++) {
				String itemJsonStr = itemsArray.getString(j);
				LogUtils.d("QueryBisHistoryResolver", "----------itemJson = " + itemJsonStr);
				list.add(itemJsonStr);
			}
			result.put("QL", list);
		} else {
			result.put("QL", null);
		}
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
				LogUtils.d("QueryBisHistoryResolver", "----------t.toStrin = " + t.toString());
				JSONObject bis = t.getJSONObject("bis_node");
				switch (Integer.valueOf(JsonUtils.getString(bis,"resultCode"))) {
				case 1:
					if (bis.has("resultObj")) {
						JSONObject jsonObj = bis.getJSONObject("resultObj");
						// For example, a resultObj with two numbers in MQ.NUM and no QQ or QL
						// gives MQ mapped to a two-string list, and QQ and QL each mapped to null.
						Map<String, List<String>> result = new HashMap<String, List<String>>();
						parseMQ(jsonObj, result);
						parseQQ(jsonObj, result);
						parseQL(jsonObj, result);
						sendMessage(2, result);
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
