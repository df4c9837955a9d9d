/*
 * Parses the open-service query response into a list of OpenServiceItem and posts 18 with that
 * list, or 19 when the response cannot be used. Transport failures post 88888, carrying the error
 * text only when it is non-empty. The inherited showLoading flag records whether a result message
 * has already gone out: each path that posts 18 or 19 clears it, and the final check posts 19 only
 * if it is still set.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.OpenServiceItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

public class BaseServiceResolver extends SimpleResponseHandler {

	public BaseServiceResolver(Handler handler, Context context) {
		super(handler, context);
	}

	@Override
	public void handleSuccess(Object o) {
		parseOpenServiceResult((JSONObject) o);
	}

	@Override
	public void handleFailure(int errorCode, String error, Throwable e) {
		if (!TextUtils.isEmpty(error)) {
			handler.sendMessage(handler.obtainMessage(88888, error));
		} else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	/**
	 * Success sends 18 with a list of OpenServiceItem built from pkgName and beginDate. Null input or a
	 * missing queryOpenService_node leaves showLoading set, so 19 is sent at the end.
	 */
	public void parseOpenServiceResult(JSONObject jsonObject) {
		if (jsonObject != null) {
			// 先判断一下返回是否包含关键字段

			JSONObject esperionBusiness_node = JsonUtils.getJsonObject(jsonObject,"queryOpenService_node");
			if (esperionBusiness_node != null) {

				String errorCode = JsonUtils.getString(esperionBusiness_node, "errorCode");
				String resultCode = JsonUtils.getString(esperionBusiness_node, "resultCode");

				// result stays 0 when resultCode is empty, which keeps the success branch from
				// running.
				int result = 0;

				if (!TextUtils.isEmpty(resultCode)) {
					// A non-numeric resultCode posts 19 at once and clears showLoading; result
					// stays 0, so nothing more is sent.
					try {
						result = Integer.parseInt(resultCode);
					} catch (NumberFormatException e) {
						// Error.
						sendMessage(19,"");
						showLoading = false;
					}
				}

				// Success needs a positive resultCode and an errorCode of exactly "", e.g.
				// resultCode "1" with errorCode "" qualifies, resultCode "0" does not.
				if (result > 0 && errorCode.equals("")) {
					// Success.

					try {
						JSONObject oResultObj = esperionBusiness_node.getJSONObject("resultObj");
						List<OpenServiceItem> recommendbusinessCode = new ArrayList<OpenServiceItem>();
						// When baseBusinessList is present but not an array, nothing is posted
						// here and showLoading keeps its value for the final check; a missing
						// resultObj or item field throws and posts 19.
						if (oResultObj.get("baseBusinessList") instanceof JSONArray) {
							JSONArray baseBusinessArray = oResultObj.getJSONArray("baseBusinessList");
							int code_length = baseBusinessArray.length();
							for (int i = 0; i < code_length; i++) {
								JSONObject businessItem = baseBusinessArray.getJSONObject(i);
								OpenServiceItem recommendBusiness = new OpenServiceItem();
								recommendBusiness.setPkgName(businessItem.getString("pkgName"));
								recommendBusiness.setBeginDate(businessItem.getString("beginDate"));
								recommendbusinessCode.add(recommendBusiness);
							}
							sendMessage(18,recommendbusinessCode);
							showLoading = false;
						}
					} catch (JSONException e) {
						sendMessage(19,"");
						showLoading = false;
					e.printStackTrace();
					}
				}
			}
		}

		if (showLoading) {
			sendMessage(19,"");
		}
	}

}
