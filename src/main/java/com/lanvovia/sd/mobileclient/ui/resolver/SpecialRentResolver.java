/*
 * Queries special monthly-rent services: parseSpecialRent opens querySpecialRent_node and checks
 * that resultCode is positive and errorCode empty. It then maps each entry of
 * resultObj.specialRent onto a MonthRentItem with eight optional string fields. The list is built
 * empty at the start and posted as message 2 at the end, whatever happens during parsing. A
 * failing result code, a missing node and an empty array therefore all reach the receiver as an
 * empty list. Transport errors take the separate handleFailure path and post 88888.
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

import com.lanvovia.sd.mobileclient.model.MonthRentItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * <p>
 * 查询特殊包月服务
 */
public class SpecialRentResolver extends SimpleResponseHandler {
    private static final String TAG = SpecialRentResolver.class.getSimpleName();

    public SpecialRentResolver(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void handleSuccess(Object jsonObject) {
        parseSpecialRent((JSONObject) jsonObject);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        // Same failure mapping as the other resolvers here: 88888 with the body when it has text,
        // without it when empty.
        if(!TextUtils.isEmpty(content)){
            handler.sendMessage(handler.obtainMessage(88888, content));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    public void parseSpecialRent(JSONObject jsonObject) {
        List<MonthRentItem> list = new ArrayList<MonthRentItem>();
        if (jsonObject != null) {
            // Logs the whole response at debug level through LogUtils.
            LogUtils.d(TAG, "jsonObject =" + jsonObject);
            JSONObject obj = JsonUtils.getJsonObject(jsonObject, "querySpecialRent_node");
            if (obj != null) {
                String errorCode = JsonUtils.getString(obj, "errorCode");
                // A missing or unparsable resultCode leaves this at 0; the NumberFormatException
                // is only logged, so the parse carries on and posts an empty list.
                int resultCode = 0;
                String resultCd = JsonUtils.getString(obj, "resultCode");
                if (!TextUtils.isEmpty(resultCd)) {
                    try {
                        resultCode = Integer.parseInt(resultCd);
                    } catch (NumberFormatException e) {
                        LogUtils.error(TAG, e.toString());
                    }
                }
                // For example resultCode "3" with errorCode "" reads the array; resultCode "0"
                // skips it.
                if (resultCode > 0 && errorCode.equals("")) {
                    JSONObject resultObj = JsonUtils.getJsonObject(obj, "resultObj");
                    JSONArray array = JsonUtils.getJsonArray(resultObj, "specialRent");
                    for (int i = 0; i < array.length(); i++) {
                        // Catching per element means one malformed entry is dropped while the
                        // others are kept.
                        try {
                            JSONObject objt = array.getJSONObject(i);
                            if (objt != null) {
                                MonthRentItem item = new MonthRentItem();
                                // Each of the eight keys is read under the exact name written here
                                // and copied only when non-empty; an item is added even when none
                                // are present.
                                String speName = JsonUtils.getString(objt, "speName");
                                if (!TextUtils.isEmpty(speName)) {
                                    item.setSpeName(speName);
                                }
                                String payFee = JsonUtils.getString(objt, "payFee");
                                if (!TextUtils.isEmpty(payFee)) {
                                    item.setPayFee(payFee);
                                }
                                String subtraTime = JsonUtils.getString(objt, "subtraTime");
                                if (!TextUtils.isEmpty(subtraTime)) {
                                    item.setSubtraTime(subtraTime);
                                }
                                String startDate = JsonUtils.getString(objt, "startDate");
                                if (!TextUtils.isEmpty(startDate)) {
                                    item.setStartDate(startDate);
                                }
                                String endDate = JsonUtils.getString(objt, "endDate");
                                if (!TextUtils.isEmpty(endDate)) {
                                    item.setEndDate(endDate);
                                }
                                String oprateDate = JsonUtils.getString(objt, "oprateDate");
                                if (!TextUtils.isEmpty(oprateDate)) {
                                    item.setOprateDate(oprateDate);
                                }
                                String servePaint = JsonUtils.getString(objt, "servePaint");
                                if (!TextUtils.isEmpty(servePaint)) {
                                    item.setServePaint(servePaint);
                                }
                                String resInstace = JsonUtils.getString(objt, "resInstace");
                                if (!TextUtils.isEmpty(resInstace)) {
                                    item.setResInstace(resInstace);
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
        // The obj is always the List<MonthRentItem>, possibly empty, never null.
        handler.sendMessage(handler.obtainMessage(2, list));
    }
}
