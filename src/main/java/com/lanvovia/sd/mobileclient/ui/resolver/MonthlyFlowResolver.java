package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.MonthUsage;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

/**
 * 解析历月流量响应体.
 * 
 */
public class MonthlyFlowResolver
    extends SimpleResponseHandler
{

    /**
     * Instantiates a new monthly flow resolver.
     *
     * @param handler
     *            the handler
     */
    public MonthlyFlowResolver(Handler handler)
    {
        super(handler);
    }

    /**
     * Handle monthly flows.
     *
     * @param jsArray
     *            the js array
     * @throws JSONException
     *             the JSON exception
     */
    private void handleMonthlyFlows(JSONArray jsArray) throws JSONException
    {
        if(jsArray == null) {
            // A null array is reported as what 2 with a null obj, not as failure what 1.
            sendMessage(2, null);
        } else {
            List<MonthUsage> usages = new ArrayList<MonthUsage>();

            for(int i = 0; i < jsArray.length(); i++)
            {
                JSONObject js = jsArray.getJSONObject(i);
                MonthUsage usage = new MonthUsage();

                // Each entry needs both month and flow. If either is missing, the whole list is
                // abandoned and nothing from it is sent.
                usage.setMonth(js.getString("month"));
                usage.setFlow(js.getString("flow"));

                usages.add(usage);
            }

            sendMessage(2, usages);
        }
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        // Network failures report what 1 with an empty string.
        sendMessage(1, "");
    }

    @Override
    public void handleSuccess(Object response) {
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
                // Reads queryGprs_node, with a lowercase n. resultObj must be an array of month
                // entries.
                JSONObject jsObj = response.getJSONObject("queryGprs_node");

                if(jsObj == null) {
                    throw new JSONException("queryGprs_Node is not a jsonobject!!!");
                }

                if((jsObj.has("resultObj")))
                {
                    handleMonthlyFlows(jsObj.getJSONArray("resultObj"));
                    // Cleared once handleMonthlyFlows returns normally; a parse error clears it
                    // in the catch below after its own what 1.
                    showLoading = false;
                }
            }
            catch(JSONException e)
            {
                sendMessage(1, "解析异常");
                showLoading = false;
            }
            // showLoading is still set when resultObj was absent, so what 1
            // follows.
            if(showLoading)
                sendMessage(1, "");
        }
    }
}
