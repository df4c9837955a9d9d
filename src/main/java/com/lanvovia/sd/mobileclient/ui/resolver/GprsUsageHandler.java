/*
 * Reads used and total data flow from a queryGprs_node response and posts them to the handler as a
 * Bundle in message 10022. For a user with a known phone number, it also stores both values in
 * preferences. A non-success result posts nothing, and transport failures post 88888. onFinish
 * also dismisses the inherited loading dialog.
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

public class GprsUsageHandler extends BaseResponseHandler {

	private static final String TAG4 = GprsUsageHandler.class.getSimpleName();
	
	public GprsUsageHandler(Handler handler) {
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
	
	public void handleResponse(JSONObject jsonObject) {
		// The bundle is created up front, so a success without resultObj still sends 10022 with an
		// empty bundle.
		Bundle bundle = new Bundle();
		
		if (jsonObject != null) {
			JSONObject node = JsonUtils.getJSONObject(jsonObject, "queryGprs_node");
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
						LogUtils.d(TAG4, e.toString());
					}
				}

				// A resultCode of "1" with an empty errorCode proceeds. "0" or a non-numeric code
				// leaves number at 0, and then no message is sent at all.
				if (number > 0 && errorCode.equals("")) {
					JSONObject resultObj = JsonUtils.getJSONObject(node, "resultObj");
					if (resultObj != null) {
						String usedFlow = JsonUtils.getString(resultObj, "usedFlow");
						String totalFlow = JsonUtils.getString(resultObj, "totalFlow");
						bundle.putString("usedFlow", usedFlow);
						bundle.putString("totalFlow", totalFlow);
						
						String userPhone = MainApplication.getInstance().getUserPhone();
						if (!TextUtils.isEmpty(userPhone)) {
							// The keys are "<phone>_usedFlow" and "<phone>_totalFlow". Without a
							// phone number, nothing is stored, but the bundle is still sent.
							PreferenceHelper.from(MainApplication.getInstance()).save(new StringBuilder(userPhone).append("_usedFlow").toString(), usedFlow);
							PreferenceHelper.from(MainApplication.getInstance()).save(new StringBuilder(userPhone).append("_totalFlow").toString(), totalFlow);
						}
					}
					handler.sendMessage(handler.obtainMessage(10022, bundle));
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
