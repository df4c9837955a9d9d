/*
 * Handles two response shapes, queryRealTimeCalls_node and getBalance_node. From either it reads
 * callBalance and monthExpense, posts them in message 10021 and caches them per phone number while
 * the user is logged in. Transport failures post 88888. onFinish dismisses the inherited loading
 * dialog.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.net.callback.BaseResponseHandler;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import org.json.JSONObject;

public class RealTimeCallsHandler extends BaseResponseHandler {

	private static final String TAG3 = RealTimeCallsHandler.class.getSimpleName();
	
	public RealTimeCallsHandler(Handler handler) {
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
	 * Sends 10021 only for a positive resultCode with an empty errorCode and a present resultObj:
	 * a Bundle for queryRealTimeCalls_node, the balance String for getBalance_node.
	 */
	public void handleResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			JSONObject node = JsonUtils.getJSONObject(jsonObject, "queryRealTimeCalls_node");
			// The real-time node takes precedence, and getBalance_node is read only when it is
			// absent.
			boolean balanceOnly = node == null;
			if (balanceOnly) node = JsonUtils.getJSONObject(jsonObject, "getBalance_node");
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
						LogUtils.d(TAG3, e.toString());
					}
				}
				// A resultCode of "1" with an empty errorCode passes. "0", a non-numeric code or a
				// missing resultObj sends no message at all.
				if (number > 0 && errorCode.equals("")) {
					JSONObject resultObj = JsonUtils.getJSONObject(node, "resultObj");
					if (resultObj != null) {
						Bundle bundle = new Bundle();
						String callBalance = JsonUtils.getString(resultObj, "callBalance");
						String monthExpense = JsonUtils.getString(resultObj, "monthExpense");
						bundle.putString("callBalance", callBalance);
						bundle.putString("monthExpense", monthExpense);
						
						if (MainApplication.getInstance().isLoggedIn()) {
							String userPhone = MainApplication.getInstance().getUserPhone();
							if (!TextUtils.isEmpty(userPhone)) {
								// The keys are "<phone>hfye" and "<phone>monthExpense", with no
								// separator between phone and suffix.
								PreferenceHelper.from(MainApplication.getInstance()).save(new StringBuilder(userPhone).append("hfye").toString(), callBalance);
								PreferenceHelper.from(MainApplication.getInstance()).save(new StringBuilder(userPhone).append("monthExpense").toString(), monthExpense);
							}
						}
						// The payload type depends on the node, so receivers of 10021 get a String
						// for getBalance_node and a Bundle for queryRealTimeCalls_node.
						handler.sendMessage(handler.obtainMessage(10021, balanceOnly ? callBalance : bundle));
					}
				}
			}
		}
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		// The dismissal runs after the base onFinish.
		DialogUtils.dismissDialog(loadingDialog);
	}
	
}
