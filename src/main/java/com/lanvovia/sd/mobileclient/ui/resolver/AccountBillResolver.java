/*
 * Turns the account-bill JSON response into an AccountBill and posts it to the handler: 1003 with
 * the bill when parsing succeeds, 1004 with no object otherwise. handleSuccess passes the response
 * straight to parseAccountBill, while handleFailure posts 1004 without parsing. When parsing
 * fails, retention is on and getConfig() holds a non-empty stored response, parseAccountBill calls
 * onCacheValidChanged(false) and reparses that stored text instead of posting its own failure.
 * parseFeeItem builds each fee entry: type 0 for top-level items, 1 for their feeDetail rows.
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

import com.lanvovia.sd.mobileclient.model.AccountBill;
import com.lanvovia.sd.mobileclient.model.BillConsumeItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

public class AccountBillResolver extends SimpleResponseHandler{

	public AccountBillResolver(Handler handler,
			Context context) {
		super(handler,context);
	}

	@Override
	public void handleFailure(int errorCode, String error, Throwable e) {
		handler.sendEmptyMessage(1004);
	}

	@Override
	public void handleSuccess(Object o) {
		parseAccountBill((JSONObject)o);
	}
	
	/**
	 * msg.what starts at 1004 and becomes 1003 only after every field has been read, so any
	 * JSONException or a missing node leaves the failure code in place.
	 */
	public void parseAccountBill(JSONObject jsonObject) {
		
		Log.i("KLM", "账单接口："+jsonObject.toString());
		
		
		Message msg=Message.obtain();
		msg.what = 1004;
		if (jsonObject != null) {
			try {
				if (jsonObject.has("getAccountBill_node") && jsonObject.get("getAccountBill_node") instanceof JSONObject) {
					AccountBill bill = new AccountBill();
					JSONObject accountBill_node = jsonObject.getJSONObject("getAccountBill_node");
					String resultCode = accountBill_node.getString("resultCode");
					// Only the exact string "1" counts as success; "0", "01" or an empty code
					// leave the message at 1004.
					if(resultCode.equals("1")){
						JSONObject feelbill = accountBill_node.getJSONObject("resultObj");
						JSONArray feeds = (JSONArray) feelbill.get("monthes");
						List<String> yearList = new ArrayList<String>();
						yearList.clear();
						for (int i = 0, count = feeds.length(); i < count; i++) {
							String yearName = feeds.getString(i);
							yearList.add(yearName);
						}
						bill.setMonths(yearList);
						bill.setFeelTime(feelbill.getString("feelTime"));
						bill.setMonthFeel(feelbill.getString("monthFeel"));
						bill.setRemain(feelbill.getString("balance"));
						JSONArray listsArray = feelbill.getJSONArray("lists");
						List<BillConsumeItem> itemlist = new ArrayList<BillConsumeItem>();
						// billConsumeDetails runs parallel to itemlist: both get one entry per
						// element of lists, so the breakdown of itemlist.get(i) is
						// billConsumeDetails.get(i), e.g. lists with 3 entries gives 3 items and 3
						// detail lists.
						List<List<BillConsumeItem>> billConsumeDetails = new ArrayList<List<BillConsumeItem>>();
						for(int i = 0 ,count = listsArray.length();i<count;i++){
							JSONObject listsObject = listsArray.getJSONObject(i);
							itemlist.add(parseFeeItem(listsObject, 0));
							JSONArray consumeArray = listsObject.getJSONArray("feeDetail");
							List<BillConsumeItem> consumeItems = new ArrayList<BillConsumeItem>();
							consumeItems.clear();
							for(int j = 0,lenght = consumeArray.length();j<lenght;j++){
								BillConsumeItem consumeItem = parseFeeItem(consumeArray.getJSONObject(j), 1);
								consumeItems.add(consumeItem);
							}
							billConsumeDetails.add(consumeItems);
						}
						
						bill.setFeeItems(itemlist);
						bill.setFeeDetails(billConsumeDetails);
						msg.what = 1003;
						msg.obj = bill;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		// On failure, the nested parseAccountBill call on the stored response posts its own
		// message, so this call returns without sending msg; if the stored text is not valid JSON,
		// the original 1004 is sent.
		if ((msg.what == 1004) && isRetain()
				&& getConfig() != null && !AppUtils.isNullOrEmpty(getConfig().getResponse())) {
			try {
				JSONObject obj = new JSONObject(getConfig().getResponse());
				if (obj != null) {
					onCacheValidChanged(false);
					parseAccountBill(obj);
					return ;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		handler.sendMessage(msg);
	}
	
	
	//解析单个费用项
	private BillConsumeItem parseFeeItem(JSONObject object, int type) throws JSONException {
		// With type 0 the entry needs fee and name; otherwise it needs fee, and feeName is read
		// only when fee is non-empty, an empty fee giving the name "无" instead.
		BillConsumeItem consumeItem = new BillConsumeItem();
		// 判断是账单主界面取数据
		if (type == 0) {
			consumeItem.setFee(object.getString("fee"));
			consumeItem.setName(object.getString("name"));
			
		} else {
			consumeItem.setFee(object.getString("fee"));
			if("".equals(object.getString("fee"))){
				consumeItem.setName("无");
			}else{				
				consumeItem.setName(object.getString("feeName"));
			}
			
		}
		return consumeItem;

	}	

}
