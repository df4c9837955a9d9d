/*
 * Parses the freeSource array of a queryFreeResources_node response into FreeResItem objects. It
 * always finishes by posting message 1 with the list, which may be empty. Parse problems also post
 * message 2 before that final 1, and transport failures post 88888 with the error text when there
 * is any.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.model.FreeResItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeResourcesHandler extends SimpleResponseHandler {

	private static final String TAG = FreeResourcesHandler.class.getSimpleName();
	
	public FreeResourcesHandler(Handler handler, Context context) {
		super(handler, context);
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
	
	public void handleResponse(JSONObject json) {
		// The list is created before any checks, so a null response, a missing node or a failed
		// resultCode still yields message 1 with an empty list.
		List<FreeResItem> freeResItemList = new ArrayList<FreeResItem>();
		if (json != null) {
			JSONObject node = JsonUtils.getJSONObject(json, "queryFreeResources_node");
			if (node != null) {
				
				String errorCode = "";
				String resultCode = "";
				errorCode = JsonUtils.getString(node, "errorCode");
				resultCode = JsonUtils.getString(node, "resultCode");
				int number = 0;

				if (!TextUtils.isEmpty(resultCode)) {
					try {
						number = Integer.parseInt(resultCode);
					} catch (NumberFormatException e) {
						// Here number stays 0, so the receiver gets 2 and then 1 with an empty
						// list.
						handler.sendMessage(handler.obtainMessage(2, ""));
						LogUtils.d(TAG, e.toString());
					}
				}
				
				// For example, resultCode "1" with an empty errorCode proceeds, while "0" skips
				// parsing entirely.
				if (number > 0 && errorCode.equals("")) {
					JSONObject resultObj = JsonUtils.getJSONObject(node, "resultObj");
					if (resultObj != null) {
						JSONArray array = JsonUtils.getJSONArray(resultObj, "freeSource");
						
						if (array != null) {
							int arraysLength = array.length();
							for (int i = 0; i < arraysLength; i++) {
								try {
									JSONObject freeObject = array.getJSONObject(i);
									FreeResItem freeItem = new FreeResItem();
									
									// Each field is set only when non-empty, so absent fields keep
									// the FreeResItem defaults.
									String remainNum = JsonUtils.getString(freeObject, "remainNum");
									if (!TextUtils.isEmpty(remainNum)) {
										freeItem.setRemainNum(remainNum);
									}
									
									String shareNum = JsonUtils.getString(freeObject, "shareNum");
									if (!TextUtils.isEmpty(shareNum)) {
										freeItem.setShareNum(shareNum);
									}
									
									String name = JsonUtils.getString(freeObject, "name");
									if (!TextUtils.isEmpty(name)) {
										freeItem.setName(name);
									}
									
									String expireDate = JsonUtils.getString(freeObject, "expireDate");
									if (!TextUtils.isEmpty(expireDate)) {
										freeItem.setExpireDate(expireDate);
									}
									
									freeResItemList.add(freeItem);
								} catch (JSONException e) {
									// A bad element is skipped while the loop continues. Three
									// entries with one bad entry send 2 once, then 1 with two
									// items.
									handler.sendMessage(handler.obtainMessage(2, ""));
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}
		
		handler.sendMessage(handler.obtainMessage(1, freeResItemList));
	}
}
