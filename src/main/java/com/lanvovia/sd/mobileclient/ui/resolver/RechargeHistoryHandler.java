/*
 * Parses a recharge-history response into RechargeRecord objects and reports through the base
 * class's sendMessage. It sends what 2 with the list on success, and what 1 with an empty string
 * on network failure, a null root, the not-found errorMessage, a caught JSONException or an
 * unaccepted response. The inherited showLoading flag is cleared after a success or a caught
 * exception. The final check uses it to send the failure message only when neither happened.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.model.RechargeRecord;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeHistoryHandler extends SimpleResponseHandler {
    /**
     * An instance field that is never cleared, so parsing twice on the same handler appends to the
     * records of the earlier parse.
     */
    private List<RechargeRecord> records = new ArrayList<RechargeRecord>();

    public RechargeHistoryHandler(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void handleFailure(int i, String s, Throwable throwable) {
        sendMessage(1, "");
    }

    @Override
    public void handleSuccess(Object response) {
        JSONObject rootJson = (JSONObject) response;
        parseRechargeHistory(rootJson);
    }

    public void parseRechargeHistory(final JSONObject rootJson) {
        if (rootJson == null) {
            sendMessage(1, "");
        } else {
            JSONObject nodeJson = null;
            try {
                nodeJson = rootJson.getJSONObject("queryRechargeHistory_node");
                String resultCodeStr = JsonUtils.getString(nodeJson, "resultCode");
                String errorCode = JsonUtils.getString(nodeJson, "errorCode");
                String errorMessage = JsonUtils.getString(nodeJson, "errorMessage");
                // The not-found message counts as failure without looking at resultCode.
                if(!TextUtils.isEmpty(errorMessage) && errorMessage.equals("查询信息不存在")){
                    sendMessage(1, "");
                    return;
                }
                // Acceptance needs resultCode 1, an empty errorCode and a resultObj key; anything
                // else falls through to the showLoading check below.
                if(Integer.valueOf(resultCodeStr).intValue() == 1 && errorCode.equals("")
                        && nodeJson.has("resultObj")){
                    JSONObject resultObjJson = JsonUtils.getJSONObject(nodeJson, "resultObj");
                    JSONArray payRecordsJsonArray = resultObjJson.getJSONArray("payRecordList");
                    // An empty payRecordList still sends what 2 with whatever records already
                    // holds.
                    if(payRecordsJsonArray != null && payRecordsJsonArray.length() > 0){
                        for(int i = 0; i < payRecordsJsonArray.length(); i++){
                            RechargeRecord record = new RechargeRecord();
                            JSONObject tempJsonObj = payRecordsJsonArray.getJSONObject(i);
                            String channel = JsonUtils.getString(tempJsonObj, "channel");
                            // Blank fields are not set, leaving the record's own defaults.
                            if(!TextUtils.isEmpty(channel)){
                                record.setChannel(channel);
                            }
                            String paytime = JsonUtils.getString(tempJsonObj, "time");
                            if(!TextUtils.isEmpty(paytime)){
                                record.setTime(paytime);
                            }
                            String money = JsonUtils.getString(tempJsonObj, "money");
                            if(!TextUtils.isEmpty(money)){
                                record.setMoney(money);
                            }
                            records.add(record);
                        }
                    }
                    sendMessage(2, records);
                    showLoading = false;
                }
            } catch (JSONException e) {
                sendMessage(1, "");
                showLoading = false;
            }
            // Still set only when neither the success branch nor the catch ran, so an unaccepted
            // response gets exactly this failure message.
            if (showLoading) {
                sendMessage(1, "");
            }
        }
    }
}
