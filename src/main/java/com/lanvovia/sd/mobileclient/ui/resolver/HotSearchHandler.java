package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchHandler extends SearchResolver {
	
	public HotSearchHandler(Handler handler) {
		super(handler);
	}
	
	@Override
	public void handleResponse(JSONObject json) {
		super.handleResponse(json);
	}
	
	/**
	 * Claims the response only when hot_search_node exists and parseResults fills the message with
	 * 22. A parse error or a refused search leaves handled false.
	 */
	@Override
	protected boolean tryHandleSearch(JSONObject json) {
		boolean handled = false;
		if (json.has("hot_search_node")) {
			try {
				parseResults(json.getJSONObject("hot_search_node"), 22);
				handled = message.what == 22;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return handled;
	}
	
	@Override
	protected void sendSearchError() {
		handler.sendEmptyMessage(33);
	}
}
