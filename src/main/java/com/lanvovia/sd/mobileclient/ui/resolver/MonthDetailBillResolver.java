/*
 * Parses the monthly detail-bill response into a BillListResponse holding its month list and bill
 * items. It posts 10066329 with that object on success and 5033164 with no object otherwise, and
 * handleFailure posts 5033164 directly. When parsing fails with retention on and a non-empty
 * stored response in getConfig(), it calls onCacheValidChanged(false) and reparses that stored
 * text instead of posting the failure.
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

import com.lanvovia.sd.mobileclient.model.BillDetailItem;
import com.lanvovia.sd.mobileclient.model.BillListResponse;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

public class MonthDetailBillResolver extends SimpleResponseHandler{

	 public MonthDetailBillResolver(Handler handler, Context context)
  {
    super(handler, context);
  }

	@Override
	public void handleSuccess(Object o) {
		parseMonthDetailBill((JSONObject)o);
	}

	@Override
	public void handleFailure(int errorCode, String error, Throwable e) {
		handler.sendEmptyMessage(5033164);
	}

	/**
	 * msg.what starts at 5033164 and changes only after months and bill items are fully read, so
	 * any JSONException keeps the failure code.
	 */
	public void parseMonthDetailBill(JSONObject jsonObject) {
		Message msg = Message.obtain();
		msg.what = 5033164;
		Log.i("KLM", "详单界面：" + jsonObject.toString());
		if (jsonObject != null) {
			try {
				if (jsonObject.has("getMonthDetailBillList_node")
						&& jsonObject.get("getMonthDetailBillList_node") instanceof JSONObject) {
					JSONObject jsonno = jsonObject.getJSONObject("getMonthDetailBillList_node");
					String resultcode = jsonno.getString("resultCode");
					// Only the exact string "1" is treated as success; any other code leaves
					// 5033164.
					if(resultcode.equals("1")){
						BillListResponse temp = new BillListResponse();
						List<String> monthlists = new ArrayList<String>();
						List<BillDetailItem> items = new ArrayList<BillDetailItem>();
						JSONObject objectlist = jsonno.getJSONObject("resultObj");
						JSONArray array_monthes = (JSONArray)objectlist.get("monthes");
						for(int i = 0,count = array_monthes.length();i<count;i++){
							monthlists.add(array_monthes.getString(i));
						}
						//月份的解析
						temp.setMonths(monthlists);
						
						JSONArray array_billlist = objectlist.getJSONArray("billList");
						for(int i = 0 ,count= array_billlist.length();i<count;i++){
							BillDetailItem detailItem = new BillDetailItem();
							JSONObject billob = array_billlist.getJSONObject(i);
							// Both type and subType are filled from the "type" field, so in every
							// item they hold the same value.
							detailItem.setType(billob.getString("type"));
							detailItem.setName(billob.getString("name"));
							detailItem.setSubType(billob.getString("type"));
							items.add(detailItem);
						}
						
						
						temp.setBillList(items);
						
						msg.what = 10066329;
						msg.obj = temp;
					}
				}
				
			} catch (JSONException e) {
				msg.what = 5033164;
				e.printStackTrace();
			}
			
		}
		
		// The nested call on the stored response posts its own message, so this call returns
		// without sending msg unless the stored text is not valid JSON.
		if ((msg.what == 5033164) && isRetain()
				&& getConfig() != null && !AppUtils.isNullOrEmpty(getConfig().getResponse())) {
			try {
				JSONObject obj = new JSONObject(getConfig().getResponse());
				if (obj != null) {
					onCacheValidChanged(false);
					parseMonthDetailBill(obj);
					return ;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		handler.sendMessage(msg);
	}
}
