/*
 * Parses the querySWGJHome_node response into two messages for the UI handler: first a FlowGroups
 * holding one summary FlowQuota under key 4 (what 2), then a list of FlowDetial entries with one
 * per resultObj item (what 3). Both come from the same resultObj array, in that order, and only
 * when resultCode is "1". A request failure, a JSON error, any other resultCode or a missing
 * resultObj sends what 1. context2 keeps the constructor's context for AssetFlowHandler, which
 * reads flow.xml with it and feeds the result back through handleResponse.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.FlowDetial;
import com.lanvovia.sd.mobileclient.model.FlowGroups;
import com.lanvovia.sd.mobileclient.model.FlowQuota;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

/**
 * 解析流量响应体解析类
 * 
 */
public class FlowResolver extends SimpleResponseHandler {

    /** 从assets读取flow.xml的处理器. */
    private Handler         handler2 = new AssetFlowHandler(this);
    Context                 context2;

    public FlowResolver(Handler handler, Context context) {
        super(handler, context);
        context2 = context;
    }

    /**
     * 解析流量明细项.
     * 
     * @param jsArray
     *            the jsarray
     * @throws JSONException
     *             the JSON exception
     */
    @SuppressWarnings("unchecked")
    private void handlePackages(JSONArray jsArray) throws JSONException {
        // A null array answers with what 1 carrying null, not with an empty what 3 list.
        if (jsArray == null) {
            sendMessage(1, null);
        } else {
            List<FlowDetial> packages = new ArrayList<FlowDetial>();

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject js = jsArray.getJSONObject(i);
                FlowDetial entry = new FlowDetial();

                // surplus, total and used arrive as strings and are parsed to Double; unit,
                // starTime and endTime are copied as text.
                Double countPrice = Double.parseDouble(js
                    .getString("surplus"));
                Double countFlow = Double.parseDouble(js.getString("total"));
                String units = js.getString("unit");
                String startTime = js.getString("starTime");
                String endTime = js.getString("endTime");
                Double countUsed = Double.parseDouble(js.getString("used"));

                entry.setName(js.getString("name"));
                entry.setTotal(countFlow);
                entry.setSurplus(countPrice);
                entry.setUsed(countUsed);
                entry.setStartTime(startTime);
                entry.setEndTime(endTime);
                entry.setUnit(units);

                packages.add(entry);
            }

            sendMessage(3, packages);
        }
    }

    /**
     * 解析流量集合.
     * 
     * @param jsArray
     *            the jsarray
     * @throws JSONException
     *             the JSON exception
     */
    private void handleGroups(JSONArray jsArray) throws JSONException {
        if (jsArray == null) {
            sendMessage(1, null);
        } else {
            FlowGroups groups = new FlowGroups();
            // The summary is the only entry stored in these groups, under key 4.
            groups.put(4, buildSummary(jsArray));

            sendMessage(2, groups);
        }
    }

    /**
     * 构建流量总览.
     * 
     * @param jsArray
     *            the jsarray
     * @return the flow quota
     * @throws JSONException
     *             the JSON exception
     */
    private FlowQuota buildSummary(JSONArray jsArray) throws JSONException {
        // Sums surplus, total and used over the items whose extral is empty, adding them as-is
        // whatever their unit, and keeps the unit of the last counted item. Example: the items
        // (surplus "1.5", total "10", used "8.5", extral "") and (surplus "3", extral "x") give
        // surplus "1.5", total "10.0" and used "8.5", because a Double concatenated with "" prints
        // a decimal point.
        Double price = 0.0;
        Double priceLay = 0.0;
        String units = null;
        Double usedTraffic = 0.0;
        for (int i = 0; i < jsArray.length(); i++) {
            JSONObject js = jsArray.getJSONObject(i);

            // 只统计extral为空的项
            if ("".equals(js.getString("extral"))) {
                price += Double.parseDouble(js.getString("surplus"));
                priceLay += Double.parseDouble(js.getString("total"));
                units = js.getString("unit");
                usedTraffic += Double.parseDouble(js.getString("used"));
            }
        }

        FlowQuota summary = new FlowQuota();
        summary.setSurplus(price + "");
        summary.setTotal(priceLay + "");
        // When no item is counted, the unit is left unset and all three sums stay "0.0".
        if (units != null) {
            summary.setUnit(units);
        }
        summary.setUsed(usedTraffic + "");
        summary.setSummary(true);

        return summary;
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        sendMessage(1, "");
    }

    @Override
    public void handleSuccess(Object response) {
        handleResponse((JSONObject) response);
    }

    /**
     * 处理响应体.
     * 
     * @param response
     *            the response
     */
    public void handleResponse(JSONObject response) {
        Log.i("GFH", "流量接口：" + response);
        if (response == null) {
            sendMessage(1, "");
        } else {
            try {
                JSONObject jsObj = response
                    .getJSONObject("querySWGJHome_node");

                if (jsObj == null) {
                    throw new JSONException("home_node is not a jsonobject!!!");
                }

                String resultCode = JsonUtils.getString(jsObj, "resultCode").trim();

                // Only the exact trimmed string "1" counts as success; anything else falls through
                // to the final what 1.
                if ("1".equals(resultCode)) {
                    if (jsObj.has("resultObj")) {
                        JSONArray jsArray = jsObj.getJSONArray("resultObj");
                        handleGroups(jsArray);
                        // handleGroups runs first, so the receiver gets what 2 before the per-item
                        // list. A JSONException raised while building the list then adds a what 1
                        // after that what 2.
                        handlePackages(jsArray);
                        return;
                    }
                }
            } catch (JSONException e) {
                sendMessage(1, "");
                return;
            }

            // Reached when resultCode is not "1" or when resultObj is absent.
            sendMessage(1, "");
        }
    }
}
