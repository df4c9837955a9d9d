/*
 * Handles the response of an xUtils string request and reports the outcome to a Handler, with
 * message what 4096 for success and 4097 for failure. A transport failure sends a fixed error
 * text. A response body is parsed as JSON, and resultCode "1" counts as success.
 */
package com.lanvovia.sd.mobileclient.ui.parse;

import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayResolver extends RequestCallBack<String> {
	private Handler handler;

	public AlipayResolver(Handler handler) {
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
		Log.i("GFH", "asssssssssssssssss2222222222222222222");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String bisData = responseInfo.result;
		Log.i("GFH", "asssssssssssssssss" + bisData);
		try {
			JSONObject jsonRoot = new JSONObject(bisData);
			String resultCode = jsonRoot.getString("resultCode");
			// resultMsg is required even on success; if either key is missing, getString throws
			// and the catch sends 4097 with the exception text.
			String resultMsg = jsonRoot.getString("resultMsg");
			// 4096 表示成功，4097 表示出错
			if ("1".equals(resultCode)) {
				// Success carries an empty string as its message object.
				handler.sendMessage(handler.obtainMessage(4096, ""));

			} else {
				handler.sendMessage(handler.obtainMessage(4097, resultMsg));

			}

		} catch (JSONException e) {
			handler.sendMessage(handler.obtainMessage(4097, e.toString()));
			e.printStackTrace();

		}
	}

}
