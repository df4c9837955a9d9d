/*
 * Turns a combo query response into a ContactInfo and hands it to a UI Handler as a message with
 * what code 7. handleSuccess casts the parsed data to JSONObject and passes it to
 * handleComboResult. That method reads the "getMyCombo_node" node and, only on success, fills a
 * ContactInfo from its "resultObj". Network failures go through handleFailure as what code 88888
 * instead. Both paths rely on the handler and showLoading fields inherited from
 * SimpleResponseHandler.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.model.ContactInfo;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import org.json.JSONObject;

public class ComboQueryCallback extends SimpleResponseHandler {
	
	public static final String TAG = ComboQueryCallback.class.getSimpleName();
	
	public ComboQueryCallback(Handler handler, Context context) {
		super(handler, context);
	}

	@Override
	public void handleFailure(int statusCode, String content,
			Throwable error) {
		// A non-empty body rides along as msg.obj; otherwise the message carries only the code, so
		// receivers must handle a null obj.
		if(!TextUtils.isEmpty(content)){
			handler.sendMessage(handler.obtainMessage(88888, content));
		}else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	@Override
	public void handleSuccess(Object data) {
		handleComboResult((JSONObject)data);
	}
	
	public void handleComboResult(JSONObject json){
		if(null != json){
			//获取套餐查询节点
			ContactInfo contactInfo = null;
			JSONObject comboQueryNode = JsonUtils.getJSONObject(json, "getMyCombo_node");
			if(null != comboQueryNode){
				String errorCode = JsonUtils.getString(comboQueryNode, "errorCode");
				String resultCode = JsonUtils.getString(comboQueryNode, "resultCode");
				JsonUtils.getString(comboQueryNode, "closeSmsReslutCode");
				JsonUtils.getString(comboQueryNode, "errorMessage");
				JsonUtils.getString(comboQueryNode, "opInfo");
				JsonUtils.getString(comboQueryNode, "clientCallbackInfo");
				
				// Stays 0 when resultCode is missing, empty or not a number. For example, "abc"
				// logs the NumberFormatException and leaves 0, which fails the success test below.
				int nResultCode = 0;
				if(!TextUtils.isEmpty(resultCode)){
					try{
						nResultCode = Integer.parseInt(resultCode);
					}catch(NumberFormatException e){
						LogUtils.log(TAG, e.toString());
					}
				}
				// errorCode为"" 且 resultCode >0
				if(nResultCode > 0 && errorCode.equals("")){
					JSONObject resultObj = JsonUtils.getJSONObject(comboQueryNode, "resultObj");
					if(null != resultObj){
						// Each setter below runs only for a non-empty value, so absent keys leave
						// the ContactInfo's own defaults in place.
						contactInfo = new ContactInfo();
						
						String biccCode = JsonUtils.getString(resultObj, "bossCode");
						if(!TextUtils.isEmpty(biccCode)){
							contactInfo.setBossCode(biccCode);
						}
						
						String prodprcName = JsonUtils.getString(resultObj, "prodprcName");
						if(!TextUtils.isEmpty(prodprcName)){
							contactInfo.setProdprcName(prodprcName);
						}
						
						String mealContent = JsonUtils.getString(resultObj, "offerDesc");
						if(!TextUtils.isEmpty(mealContent)){	
							contactInfo.setOfferDesc(mealContent);
						}
						
						String prodprcId = JsonUtils.getString(resultObj, "prodprcId");
						if(!TextUtils.isEmpty(prodprcId)){	
							contactInfo.setProdprcId(prodprcId);
						}
						
						String accessId = JsonUtils.getString(resultObj, "accessId");
						if(!TextUtils.isEmpty(accessId)){	
							contactInfo.setAccessId(accessId);
						}
						
						String offerCode = JsonUtils.getString(resultObj, "offerCode");
						if(!TextUtils.isEmpty(offerCode)){	
							contactInfo.setOfferCode(offerCode);
						}
						
						String useTime = JsonUtils.getString(resultObj, "useTime");
						if(!TextUtils.isEmpty(useTime)){	
							contactInfo.setUseTime(useTime);
						}
						
					}
				}
			}
			// Any non-null json sends one message and clears showLoading, even when "getMyCombo_node"
			// is missing.
			handler.sendMessage(handler.obtainMessage(7, contactInfo));
			showLoading = false;
		}
		// Only a null json with showLoading still set reaches here. Receivers get a null obj, the same
		// as for a failed query.
		if(showLoading){
			handler.sendMessage(handler.obtainMessage(7, null));
		}
	}
	
}
