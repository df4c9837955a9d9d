/*
 * Queries special passbook records: parseSpecialDeposited walks querySpecialDeposited_node, and
 * when it reports success it turns each entry of resultObj.specialDeposited into a
 * SpecialDepositedInfo. The list is created before any check and posted as message 3 at the end of
 * every parse. The receiver therefore gets an empty list, not null, for a missing node, a failing
 * result code or an empty array. Network failures bypass parsing and post 88888 from
 * handleFailure.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.SpecialDepositedInfo;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * <p>
 * 查询特殊存折信息
 */
public class SpecialDepositedResolver extends SimpleResponseHandler {
    private static final String TAG = SpecialDepositedResolver.class.getSimpleName();

    public SpecialDepositedResolver(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void handleSuccess(Object jsonObject) {
        parseSpecialDeposited((JSONObject) jsonObject);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        // A non-empty body rides along as the message object; otherwise 88888 is posted bare.
        if(!TextUtils.isEmpty(content)){
            handler.sendMessage(handler.obtainMessage(88888, content));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    public void parseSpecialDeposited(JSONObject jsonObject) {
        List<SpecialDepositedInfo> list = new ArrayList<SpecialDepositedInfo>();
        if (jsonObject != null) {
            JSONObject obj = JsonUtils.getJsonObject(jsonObject, "querySpecialDeposited_node");
            if (obj != null) {
                String errorCode = JsonUtils.getString(obj, "errorCode");
                // Held at 0 when resultCode is missing or non-numeric, which keeps the list empty.
                int resultCode = 0;
                String resultCd = JsonUtils.getString(obj, "resultCode");
                if (!TextUtils.isEmpty(resultCd)) {
                    try {
                        resultCode = Integer.parseInt(resultCd);
                    } catch (NumberFormatException e) {
                        LogUtils.error(TAG, e.toString());
                    }
                }
                // For example resultCode "1" with errorCode "" fills the list; "0" or any error
                // text posts it empty.
                if (resultCode > 0 && errorCode.equals("")) {
                    JSONObject resultObj = JsonUtils.getJsonObject(obj, "resultObj");
                    JSONArray array = JsonUtils.getJsonArray(resultObj, "specialDeposited");
                    for (int i = 0; i < array.length(); i++) {
                        // The try sits inside the loop, so an entry that is not a JSON object is
                        // skipped and the rest are still read; with three entries and a bad second
                        // one, the list holds two items.
                        try {
                            JSONObject objt = array.getJSONObject(i);
                            if (objt != null) {
                                SpecialDepositedInfo item = new SpecialDepositedInfo();
                                // Every field is set only when non-empty, leaving the
                                // SpecialDepositedInfo default otherwise; each item is added even
                                // if all six fields were empty.
                                String expireDate = JsonUtils.getString(objt, "expireDate");
                                if (!TextUtils.isEmpty(expireDate)) {
                                    item.setExpireDate(expireDate);
                                }
                                String remain = JsonUtils.getString(objt, "remain");
                                if (!TextUtils.isEmpty(remain)) {
                                    item.setRemain(remain);
                                }
                                String getAmount = JsonUtils.getString(objt, "getAmount");
                                if (!TextUtils.isEmpty(getAmount)) {
                                    item.setGetAmount(getAmount);
                                }
                                String getDate = JsonUtils.getString(objt, "getDate");
                                if (!TextUtils.isEmpty(getDate)) {
                                    item.setGetDate(getDate);
                                }
                                String effectDate = JsonUtils.getString(objt, "effectDate");
                                if (!TextUtils.isEmpty(effectDate)) {
                                    item.setEffectDate(effectDate);
                                }

                                String paymentName = JsonUtils.getString(objt, "paymentName");
                                if (!TextUtils.isEmpty(paymentName)) {
                                    item.setPaymentName(paymentName);
                                }
                                list.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
        // Posted unconditionally, so showLoading plays no part in this resolver.
        handler.sendMessage(handler.obtainMessage(3, list));
    }
}
