/*
 * Turns a GPRS usage response into a FlowUsage with total and used flow and sends it as what 2. A
 * request failure, a parse error or a missing resultObj under queryGprs_node sends what 1 instead.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.FlowUsage;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

/**
 * GPRS使用情况查询解析.
 */
public class GprsSummaryResolver
    extends SimpleResponseHandler
{

    /**
     * Instantiates a new gprs summary resolver.
     *
     * @param handler
     *            the handler
     */
    public GprsSummaryResolver(Handler handler)
    {
        super(handler);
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
                JSONObject jsObj = response.getJSONObject("queryGprs_node");

                if(jsObj == null) {
                    throw new JSONException("queryGprs_node is not a jsonobject!!!");
                }

                // Here resultObj must be a single object, not an array; otherwise getJSONObject
                // throws JSONException, and the catch sends what 1 with its parse-error text.
                if(jsObj.has("resultObj"))
                {
                    JSONObject resultObj = jsObj.getJSONObject("resultObj");
                    FlowUsage usage = new FlowUsage();
                    // totalFlow and usedFlow are both required; if either is missing, parsing
                    // stops before what 2 is sent.
                    usage.setTotalFlow(resultObj.getString("totalFlow"));
                    usage.setUsedFlow(resultObj.getString("usedFlow"));

                    sendMessage(2, usage);
                    // Cleared so that the trailing showLoading check adds no what 1 after a
                    // successful what 2.
                    showLoading = false;
                }
            }
            catch(JSONException e)
            {
                sendMessage(1,
                            "解析异常");
                showLoading = false;
            }
            // showLoading is still set when resultObj was absent, so the handler then gets what 1.
            if(showLoading)
                sendMessage(1, "");
        }
    }
}
