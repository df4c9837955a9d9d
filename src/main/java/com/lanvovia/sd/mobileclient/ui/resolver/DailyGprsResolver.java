/*
 * Turns a daily GPRS usage response into DailyGprsFlow objects for the UI handler. handleSuccess
 * casts the body to JSONObject and passes it to handleResponse, which reads queryGprs_Node. When
 * that node holds resultObj, handleDailyFlows builds the list and sends it as what 2. Request
 * failures, parse errors and a missing resultObj end in what 1, with the inherited showLoading
 * flag deciding whether that last what 1 is still due.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.DailyGprsFlow;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

/**
 * 每日流量使用情况查询解析.
 */
public class DailyGprsResolver
    extends SimpleResponseHandler
{

    /**
     * Instantiates a new daily gprs resolver.
     *
     * @param handler
     *            the handler
     */
    public DailyGprsResolver(Handler handler)
    {
        super(handler);
    }

    /**
     * Handle daily flows.
     *
     * @param jsArray
     *            the js array
     * @throws JSONException
     *             the JSON exception
     */
    private void handleDailyFlows(JSONArray jsArray) throws JSONException
    {
        // A null array still answers with what 2, carrying null instead of a list, so the receiver
        // must accept both.
        if(jsArray == null) {
            sendMessage(2, null);
        } else {
            List<DailyGprsFlow> flows = new ArrayList<DailyGprsFlow>();

            // getInt and getString throw JSONException when dayNum or dayTotal is missing; that
            // abandons the whole list, and handleResponse reports what 1 instead of a partial
            // result.
            for(int i = 0; i < jsArray.length(); i++)
            {
                JSONObject js = jsArray.getJSONObject(i);
                DailyGprsFlow flow = new DailyGprsFlow();

                flow.setDayNum(js.getInt("dayNum"));
                flow.setDayTotal(js.getString("dayTotal"));

                JSONObject flux = JsonUtils.getJsonObject(js, "gprsDayFlux");
                // gprsDayFlux is optional: without it, the 2G, 3G and 4G figures stay unset on
                // that day's entry.
                if(flux != null) {
                    flow.setGprs2GFlux(flux.getString("gprs2GFlux"));
                    flow.setGprs3GFlux(flux.getString("gprs3GFlux"));
                    flow.setGprs4GFlux(flux.getString("gprs4GFlux"));
                }

                flows.add(flow);
            }

            sendMessage(2, flows);
        }
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error)
    {
        sendMessage(1, "");
    }

    @Override
    public void handleSuccess(Object response)
    {
        handleResponse((JSONObject) response);
    }

    /**
     * Handle response.
     *
     * @param response
     *            the response
     */
    public void handleResponse(JSONObject response)
    {
        if(response == null) {
            sendMessage(1, "");
        } else {
            try
            {
                JSONObject jsObj = response.getJSONObject("queryGprs_Node");

                if(jsObj == null) {
                    throw new JSONException("queryGprs_Node is not a jsonobject!!!");
                }

                if((jsObj.has("resultObj")))
                {
                    handleDailyFlows(jsObj.getJSONArray("resultObj"));
                    // Cleared only after handleDailyFlows has returned normally, so no extra what
                    // 1 follows the what 2.
                    showLoading = false;
                }
            }
            catch(JSONException e)
            {
                sendMessage(1, "解析异常");
                showLoading = false;
            }
            // showLoading is still set when resultObj was absent, so what 1 follows.
            if(showLoading)
                sendMessage(1, "");
        }
    }
}
