/*
 * Turns each network callback into exactly one of two abstract calls, handleSuccess(JSONObject) or
 * onError(String). Successful payloads are cast to JSONObject and passed through dispatchResponse,
 * which reads resultCode and errorMessage from the transactBusiness_node object. Transport
 * failures go straight to onError with the failure text.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;

import com.lanvovia.sd.mobileclient.net.callback.BaseResponseHandler;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>业务请求的响应处理器（transactBusiness_node）</p>
 *
 */
public abstract class BusinessResponseHandler extends BaseResponseHandler {
	
	public BusinessResponseHandler(Handler handler) {
		super(handler);
	}
	
	public BusinessResponseHandler(Handler handler, Context context) {
		super(handler, context);
	}
	
	protected abstract void handleSuccess(JSONObject json);
	protected abstract void onError(String msg);
	
	@Override
	public void handleSuccess(Object data) {
		dispatchResponse((JSONObject) data);
	}
	
	@Override
	public void handleFailure(int errorCode, String errorString,
			Throwable cause) {
		onError(errorString);
	}
	
	/**
	 * On a resultCode of "1" (after trimming, so " 1 " also counts), subclasses receive the whole
	 * response and not just the node. A missing node or resultCode, or any JSONException including
	 * one from a missing errorMessage, ends in onError.
	 */
	public void dispatchResponse(JSONObject json) {
		if (json == null) {
			onError("返回报文为空！");
		} else {
			LogUtils.d(BusinessResponseHandler.class.getSimpleName(), json.toString());
			if (json.has("transactBusiness_node")) {
				try {
					JSONObject node = json.getJSONObject("transactBusiness_node");
					if (node != null && node.has("resultCode")) {
						if (node.getString("resultCode").trim().equals("1")) {
							handleSuccess(json);
						} else {
							onError(node.getString("errorMessage"));
						}
						// Without this return, a handled resultCode would also fall through to the
						// generic "其他错误" error below.
						return;
					}
				} catch (JSONException e) {
					onError("解析出错！");
					return;
				}
			}
			onError("其他错误");
		}
	}
}
