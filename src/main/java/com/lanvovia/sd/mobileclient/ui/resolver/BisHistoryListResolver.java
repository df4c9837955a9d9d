/*
 * Parses bis_his_node, whose resultObj is a JSON array, into BisHistoryItem objects and delivers
 * the list to the handler. Unlike most resolvers it builds its own Message, which starts as what
 * 1, and sends it once at the end through the inherited handler field. On success the Message is
 * changed to what 2 and carries the list.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.BisHistoryItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

/**
 * @Description: 业务受理历史受理
 */
public class BisHistoryListResolver extends SimpleResponseHandler {
	/**
	 * The list is never cleared, so a later response on the same instance appends to the earlier
	 * entries.
	 */
	private List<BisHistoryItem> items = new ArrayList<BisHistoryItem>();

	public BisHistoryListResolver(Handler handler, Context context) {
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
		Message msg = new Message();
		msg.what = 1;
		if (t == null) {
			handler.sendMessage(msg);
		} else {
			try {
				JSONObject bis_his_node = t.getJSONObject("bis_his_node");
				String resultCode = JsonUtils.getString(bis_his_node,"resultCode");
				switch (Integer.valueOf(resultCode)) {
				case 1:
					if (bis_his_node.has("resultObj")) {
						JSONArray list = bis_his_node.getJSONArray("resultObj");
						for (int i = 0; i < list.length(); i++) {
							JSONObject jsonObject = list.getJSONObject(i);
							BisHistoryItem bisHistoryItem = new BisHistoryItem();
							// Each field is copied only when its key exists, so a missing key
							// leaves that property at the BisHistoryItem default instead of
							// failing the whole parse.
							if (jsonObject.has("oprBiz")) {
								bisHistoryItem
										.setOprBiz(jsonObject.getString("oprBiz"));
							}
							if (jsonObject.has("brandType")) {
								bisHistoryItem.setBrandType(jsonObject
										.getString("brandType"));
							}
							if (jsonObject.has("operateDate")) {
								bisHistoryItem.setOperateDate(jsonObject
										.getString("operateDate"));
							}
							if (jsonObject.has("bisNum")) {
								bisHistoryItem.setBisNum(jsonObject
										.getString("bisNum"));
							}
							if (jsonObject.has("cost")) {
								bisHistoryItem.setCost(jsonObject
										.getString("cost"));
							}
							items.add(bisHistoryItem);
						}
						msg.what = 2;
						msg.obj = items;
					}
					break;
				}
			} catch (JSONException e) {
				// The return skips the final handler.sendMessage, so a parse error produces one
				// what-1 message rather than two.
				sendMessage(1, "");
				return;
			}
			// This line is also reached for a resultCode other than 1 or a missing resultObj; msg
			// then still carries what 1 and no obj.
			handler.sendMessage(msg);
		}
	}

}
