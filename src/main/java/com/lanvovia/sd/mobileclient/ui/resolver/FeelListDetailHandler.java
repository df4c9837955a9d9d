/*
 * Parses a getFeelListDetail_node response into a BillDetailResult made of column definitions
 * (prop and title) and rows. Each row is a map keyed by those props. A full parse posts 8947848
 * with the result and anything else posts 4473924. When parsing fails and the config retains a
 * cached response, the cached text is parsed once more through the same method before any message
 * is sent.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.sd.mobileclient.model.BillDetailResult;
import com.lanvovia.sd.mobileclient.model.DetailField;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeelListDetailHandler extends SimpleResponseHandler {

	public FeelListDetailHandler(Handler handler) {
		super(handler);
	}
	
	@Override
	public void handleSuccess(Object data) {
		handleResponse((JSONObject) data);
	}
	
	@Override
	public void handleFailure(int errorCode, String errorString,
			Throwable cause) {
		handler.sendEmptyMessage(4473924);
	}
	
	public void handleResponse(JSONObject json) {
		// The message starts with the failure code, so any early exit or JSONException leaves it
		// as a failure. Only a complete parse switches it to 8947848.
		Message msg = Message.obtain();
		msg.what = 4473924;
		Log.i("GFH","来到了这里：="+json.toString());
		if (json != null) {
			try {
				if (json.has("getFeelListDetail_node") 
						&& json.get("getFeelListDetail_node") instanceof JSONObject) {
					JSONObject node = json.getJSONObject("getFeelListDetail_node");
					if (node.getString("resultCode").equals("1")) {
						
						BillDetailResult result = new BillDetailResult();

						// The payload sits two levels deep, under resultObj inside resultObj.
						JSONObject resultObj = node.getJSONObject("resultObj").getJSONObject("resultObj");
						List<DetailField> fields = new ArrayList<DetailField>();
						JSONArray titles = resultObj.getJSONArray("titles");
						int length = titles.length();
						for (int i = 0; i < length; i++) {
							JSONObject field = titles.getJSONObject(i);
							DetailField f = new DetailField();
							f.setProp(field.getString("prop"));
							f.setTitle(field.getString("title"));
							fields.add(f);
						}
						
						result.setFields(fields);
						// Rows are built from the same field list, so each row map holds exactly
						// the column props.
						result.setItems(parseList(fields, resultObj.getJSONArray("items")));
						
						msg.what = 8947848;
						msg.obj = result;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// fall back to the cached response once when parsing failed
		if (msg.what == 4473924
				&& isRetain()
				&& getConfig() != null
				&& !AppUtils.isNullOrEmpty(getConfig().getResponse())) {
			try {
				json = new JSONObject(getConfig().getResponse());
				if (json != null) {
					// The nested handleResponse call sends its own message, so the return below
					// skips the send in this frame.
					onCacheValidChanged(false);
					handleResponse(json);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		handler.sendMessage(msg);
	}
	
	/**
	 * Builds one map per array element, keeping array order. A JSONException from any element
	 * propagates to handleResponse and leaves the failure code in place.
	 */
	private List parseList(List<DetailField> fields, JSONArray array) throws JSONException {
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		
		int len = array.length();
		for (int i = 0; i < len; i++) {
			list.add(parseItem(array.getJSONObject(i), fields));
		}
		
		return list;
	}
	
	/**
	 * Every value is read with getString, so a numeric {"fee":12} with prop "fee" is stored as the
	 * string "12". A prop missing from the item throws.
	 */
	private Map parseItem(JSONObject json, List<DetailField> fields) throws JSONException {
		Map<String, Object> item = new HashMap<String, Object>();
		
		for (DetailField f : fields) {
			String val = json.getString(f.getProp());
			item.put(f.getProp(), val);
		}
		
		return item;
	}

}
