/*
 * Parses a share-deposit response into OrderDetail objects and ends by posting them as what 4 on
 * the caller's Handler. The list is empty whenever the root, node, result code or array is missing
 * or not accepted. Network failures instead post what 88888, carrying the error string when it is
 * not empty. Array elements are read independently: a JSONException on one is logged and skipped,
 * and the others are still added.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.model.OrderDetail;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareDepositHandler extends SimpleResponseHandler {
    private static final String tag = ShareDepositHandler.class.getSimpleName();

    public ShareDepositHandler(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void handleFailure(int i, String s, Throwable throwable) {
        if (!TextUtils.isEmpty(s)) {
            handler.sendMessage(handler.obtainMessage(88888, s));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void handleSuccess(Object response) {
        JSONObject rootJson = (JSONObject) response;
        parseShareDeposit(rootJson);
    }

    public void parseShareDeposit(JSONObject rootJson) {
        List<OrderDetail> orders = new ArrayList<OrderDetail>();
        if (rootJson != null) {
            JSONObject nodeJson = JsonUtils.getJSONObject(rootJson, "queryShareDeposit_node");
            if(nodeJson !=  null){
                String errorCode = JsonUtils.getString(nodeJson, "errorCode");
                // Stays 0 when the field is empty or not a number. For example, "abc" logs the
                // NumberFormatException and leaves 0, which fails the success check below.
                int resultCode = 0;
                String codeString = JsonUtils.getString(nodeJson, "resultCode");
                if (!TextUtils.isEmpty(codeString)) {
                    try {
                        resultCode = Integer.parseInt(codeString);
                    } catch (NumberFormatException ne) {
                        LogUtils.log(tag, ne.toString());
                    }
                }
                //成功
                if (resultCode > 0 && errorCode.equals("")) {
                    JSONObject orderJson = JsonUtils.getJSONObject(nodeJson, "resultObj");
                    if(orderJson != null && orderJson.has("shareDeposit")){
                        JSONArray array = JsonUtils.getJSONArray(orderJson, "shareDeposit");
                        if (array != null) {
                            for(int i = 0; i < array.length(); i++){
                                try {
                                    JSONObject orderItem = array.getJSONObject(i);
                                    // Each field goes into an OrderDetail setter with a different
                                    // name: startTime to price, stopTime to status, name to
                                    // orderId, num to endTime, monthMoney to remark, nextTime to
                                    // code, allMoney to startTime, salName to productName and
                                    // isShare to type. Screens reading these orders must use the
                                    // same mapping.
                                    if(orderItem !=  null){
                                        OrderDetail order = new OrderDetail();
                                        String startTime = JsonUtils.getString(orderItem, "startTime");
                                        // Fields that JsonUtils returns as null are skipped,
                                        // leaving the OrderDetail default.
                                        if (startTime != null) {
                                            order.setPrice(startTime);
                                        }
                                        String stopTime = JsonUtils.getString(orderItem, "stopTime");
                                        if (stopTime != null) {
                                            order.setStatus(stopTime);
                                        }
                                        String name = JsonUtils.getString(orderItem, "name");
                                        if (name != null) {
                                            order.setOrderId(name);
                                        }
                                        String num = JsonUtils.getString(orderItem, "num");
                                        if (num != null) {
                                            order.setEndTime(num);
                                        }
                                        String monthMoney = JsonUtils.getString(orderItem, "monthMoney");
                                        if (monthMoney != null) {
                                            order.setRemark(monthMoney);
                                        }
                                        String nextTime  = JsonUtils.getString(orderItem, "nextTime");
                                        if(nextTime != null){
                                            order.setCode(nextTime);
                                        }
                                        String allMoney = JsonUtils.getString(orderItem, "allMoney");
                                        if(allMoney != null){
                                            order.setStartTime(allMoney);
                                        }
                                        String salName = JsonUtils.getString(orderItem, "salName");
                                        if(salName != null){
                                            order.setProductName(salName);
                                        }
                                        String isShare = JsonUtils.getString(orderItem, "isShare");
                                        if(isShare != null){
                                            order.setType(isShare);
                                        }
                                        orders.add(order);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sent whether or not anything parsed, so the receiver tells success from failure by
        // whether the list is empty, not by what.
        handler.sendMessage(handler.obtainMessage(4, orders));
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
