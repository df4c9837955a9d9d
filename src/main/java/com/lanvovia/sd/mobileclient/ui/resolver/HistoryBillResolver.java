/*
 * Parses the history-bill response into a list of ShortCode entries, one per month, and posts 1013
 * with the list or 1014 with no object. handleSuccess passes the response to parseHistoryBill, and
 * handleFailure posts 1014 directly. When parsing fails with retention on and a non-empty stored
 * response in getConfig(), it calls onCacheValidChanged(false) and reparses that stored text
 * instead of posting the failure.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.ShortCode;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

public class HistoryBillResolver extends SimpleResponseHandler{

	public HistoryBillResolver(Handler handler, Context context) {
		super(handler, context);
	}

	@Override
	public void handleSuccess(Object o) {
		parseHistoryBill((JSONObject)o);
	}

	@Override
	public void handleFailure(int errorCode, String error, Throwable e) {
		handler.sendEmptyMessage(1014);
		
	}
	
	public void parseHistoryBill(JSONObject jsonObject) {
		int i= 0;
		Message msg = Message.obtain();
		msg.what = 1014;
		Log.i("KLM", "-0-="+jsonObject.toString());
		if (jsonObject != null) {
			try {
				// get throws when getHistoryAccountBill_node is missing, which the catch turns
				// into 1014; a node that is present but not an object also leaves 1014.
				if (jsonObject.get("getHistoryAccountBill_node") instanceof JSONObject) {
					JSONObject resultCode = jsonObject.getJSONObject("getHistoryAccountBill_node");
					// A resultObj that is not an array posts 1014; an empty array posts 1013 with
					// an empty list.
					if(resultCode.get("resultObj") instanceof JSONArray){
						List<ShortCode> list = new ArrayList<ShortCode>();
						list.clear();
						JSONArray feens = resultCode.getJSONArray("resultObj");
						int count = feens.length();
						for (i = 0; i < count; i++) {
							ShortCode shortCode = new ShortCode();
							JSONObject shortele = feens.getJSONObject(i);
							// month is stored as the code and money as the name, so receivers must
							// read them that way round.
							shortCode.setCode((shortele.getString("month")));
							shortCode.setName((shortele.getString("money")));
							list.add(shortCode);
						}
						msg.what = 1013;
						msg.obj = list;
					}
							
				} 
				
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 1014;
			}
		
			
		}
		// The nested call on the stored response posts its own message, so this call returns
		// without sending msg unless the stored text fails to parse as JSON.
		if ((msg.what == 1014) && isRetain()
				&& getConfig() != null && !AppUtils.isNullOrEmpty(getConfig().getResponse())) {
			try {
				JSONObject obj = new JSONObject(getConfig().getResponse());
				if (obj != null) {
					onCacheValidChanged(false);
					parseHistoryBill(obj);
					return ;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		handler.sendMessage(msg);
	}
	

}
