/*
 * Parses the queryUserIntegral_node response into a Bundle and sends it as code 2. The Bundle
 * holds the point balance under "integral" and, when there is history, a list of RequestParams
 * under "scoreMList". HTTP errors, a null body and JSON errors are sent as code 1, and a fallback
 * code 1 follows while showLoading stays set.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.RequestParams;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

public class IntegralResolver extends SimpleResponseHandler {
	@Override
	public void handleFailure(int statusCode, String responseString,
			Throwable throwable) {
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
				JSONObject actObject = t
						.getJSONObject("queryUserIntegral_node");
				switch (Integer
						.valueOf(JsonUtils.getString(actObject, "resultCode"))) {
				case 1:
					if (actObject.has("resultObj")) {
						JSONObject resultObjObj = actObject
								.getJSONObject("resultObj");
						// integral is required; without it getString throws and the bundle is
						// never sent.
						String integral = resultObjObj.getString("integral");
						Bundle bundle = new Bundle();
						bundle.putString("integral", integral);
						List<RequestParams> list = new ArrayList<RequestParams>();
						JSONArray history = JsonUtils.getJSONArray(resultObjObj, "history");
						// With no history, or an empty array, the loop is skipped and the bundle
						// has no scoreMList entry at all, so the receiving code must allow for it
						// being absent.
						if (history != null && history.length() > 0) {
							for (int i = 0; i < history.length(); i++) {
								JSONObject jsonObject = history.getJSONObject(i);
								RequestParams params = new RequestParams();
								// Each history field is copied only when JsonUtils returns a
								// non-null value: gift into userId, exchangeTime into token,
								// usedIntegral into sign and channel into timestamp.
								String params1 = JsonUtils.getString(jsonObject,"gift");
								if (null != params1) {
									params.setUserId(params1);
								}
								String params2 = JsonUtils.getString(jsonObject,"exchangeTime");
								if (null != params2) {
									params.setToken(params2);
								}
								
								String params3 = JsonUtils.getString(jsonObject,"usedIntegral");
								if (null != params3) {
									params.setSign(params3);
								}
								
								String params4 = JsonUtils.getString(jsonObject,"channel");
								if (null != params4) {
									params.setTimestamp(params4);
								}
								
								list.add(params);
								// The same list is put on every pass, so after the loop the key
								// points at the complete list.
								bundle.putSerializable("scoreMList", (Serializable) list);
							}
						}
						sendMessage(2, bundle);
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

	public IntegralResolver(Handler handler, Context context) {
		super(handler, context);
	}
}
