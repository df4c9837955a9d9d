/*
 * Handles the response of an xUtils string request for top-up details and reports to a Handler.
 * Message what 4096 carries the product name on success, and what 4097 carries an error text. A
 * transport failure sends a fixed message; otherwise the body is parsed as JSON, and resultCode
 * "1" counts as success.
 */
package com.lanvovia.sd.mobileclient.ui.parse;

import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取充值信息
 *
 */
public class PayResolver extends RequestCallBack<String> {
	private Handler handler;

	public PayResolver(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("GFH", "asssssssssssssssss111111111111");
		// Sends the same fixed text whatever error and msg hold.
		handler.sendMessage(handler.obtainMessage(4097, "充值下单出错误..."));
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Progress is only logged; the handler hears nothing until the request ends.
		Log.i("GFH", "asssssssssssssssss2222222222222222222");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String bisData = responseInfo.result;
		Log.i("GFH", "asssssssssssssssss" + bisData);
		try {
			JSONObject jsonRoot = new JSONObject(bisData);
			String resultCode = jsonRoot.getString("resultCode");
			String resultMsg = jsonRoot.getString("resultMsg");
			// A resultObj holding product_name must be present even when resultCode is not "1". If
			// any key is missing, getJSONObject or getString throws, and the catch reports 4097
			// with the exception text instead of resultMsg.
			JSONObject resultObj = jsonRoot.getJSONObject("resultObj");
			String productName = "";
			if (null != resultObj.getString("product_name"))
				productName = resultObj.getString("product_name");
			 Log.d("TAG", "解析内容为："+productName);
			// 4096 表示成功，4097 表示出错
			if ("1".equals(resultCode)) {
				// Example: a body with resultCode "1", resultMsg "ok" and resultObj {product_name:
				// "X"} sends 4096 with "X".
				handler.sendMessage(handler.obtainMessage(4096, productName));
			} else {
				handler.sendMessage(handler.obtainMessage(4097, resultMsg));
			}
		} catch (JSONException e) {
			handler.sendMessage(handler.obtainMessage(4097, e.toString()));
			e.printStackTrace();
		}
	}
}
