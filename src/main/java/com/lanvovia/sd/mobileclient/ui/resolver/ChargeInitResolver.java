/*
 * Reads the payInit_node response and sends two messages: the banner image as a BannerItem with
 * code 3, then the recharge options as a list of ChargeItem objects with code 2. handleResponse
 * calls parseBannerUrl before parseChargeOptions, so the banner message has already gone out if
 * the option parsing then fails. A null body, an HTTP failure, a missing resultObj or a JSON error
 * is sent as code 1. This resolver has no closing showLoading check.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.model.ChargeItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

/**
 * @Description: 充值接口
 */
public class ChargeInitResolver extends SimpleResponseHandler {
	private static final String TAG = ChargeInitResolver.class.getSimpleName();

	public ChargeInitResolver(Handler handler) {
		super(handler);
	}

	/**
	 * bannerUrl is required; without it getString throws, the options are never parsed, and only
	 * the code-1 parse-error message is sent.
	 */
	private void parseBannerUrl(JSONObject resultObj) throws JSONException {
		BannerItem item = new BannerItem();
		item.setImg(resultObj.getString("bannerUrl"));
		sendMessage(3, item);
	}

	private void parseChargeOptions(JSONObject resultObj) throws JSONException {
		if (resultObj.has("czList")) {
			List<ChargeItem> list = new ArrayList<ChargeItem>();
			JSONArray czListArray = resultObj.getJSONArray("czList");
			for (int i = 0; i < czListArray.length(); i++) {
				JSONObject chargeItem = czListArray.getJSONObject(i);
				ChargeItem item = new ChargeItem();
				// Every option needs id, money, isShowInPage and discount; a single missing or
				// non-numeric value throws and drops the whole list.
				int id = chargeItem.getInt("id");
				int money = chargeItem.getInt("money");
				int showInPage = chargeItem.getInt("isShowInPage");
				double discount = chargeItem.getDouble("discount");
				item.setId(id);
				item.setMoney(money);
				item.setShowInPage(showInPage);
				item.setDiscount(discount);
				// The price to pay is money × discount × 0.1; for money 30 at discount 9.5 it is 28.5.
				item.setPayAmount(ScreenUtils.round(item.getDiscount()
						* item.getMoney() * 0.1));
				list.add(item);
			}
			sendMessage(2, list);
		} else {
			// Without czList the code-2 message is still sent, with null in place of the list.
			sendMessage(2, null);
		}
	}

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
		Log.v("trace", ">>>>>>>>>>>chargereqresp onResponseSuccess:" + t);
		if (t == null) {
			sendMessage(1, "");
		} else {
			try {
				JSONObject payInitNode = t.getJSONObject("payInit_node");
				if (payInitNode != null) {
					if (payInitNode.has("resultObj")) {
						JSONObject resultObj = payInitNode
								.getJSONObject("resultObj");
						parseBannerUrl(resultObj);
						parseChargeOptions(resultObj);
					} else {// resultObj为空
						sendMessage(1, "");
					}
				} else {
					sendMessage(1, "解析异常");
					throw new JSONException("payInit_node is not a jsonobject!!!");
				}
			} catch (JSONException e) {
				LogUtils.d(TAG, ">>>>>>>>>>>chargereqrespExp:" + e.toString());
				sendMessage(1, "解析异常");
			}
		}

	}
}
