/*
 * Parses an update-check JSON response and reports the outcome to the Handler supplied by the
 * caller. handleSuccess casts the response to a JSONObject and passes it to parseUpdateResponse,
 * while handleFailure posts the empty message -1002159036. A download URL is sent as message
 * -2004318072 only when dataUpdateNode is an object with resultCode "1", a resultObj and
 * isNeedUpdate true. A JSONException while reading sends -1002159036, and the other shapes send
 * nothing.
 */
package com.lanvovia.sd.mobileclient.services;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckResponseHandler extends SimpleResponseHandler {
    private final String tag = UpdateCheckResponseHandler.class.getSimpleName();

    public UpdateCheckResponseHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void handleFailure(int i, String s, Throwable throwable) {
        Log.i("GFH", "数据库几接口失败：");
        LogUtils.log(tag, "=====================onResponseFailed======================");
        // Uses the same empty message the parser sends on a JSON read error, so the receiver sees
        // one code for network and parse failures.
        handler.sendEmptyMessage(-1002159036);
    }

    @Override
    public void handleSuccess(Object response) {
        JSONObject rootJson = (JSONObject) response;
        parseUpdateResponse(rootJson);
    }

    public void parseUpdateResponse(final JSONObject rootJson) {
        Log.i("GFH", "数据库几接口：" + rootJson.toString());
        if (rootJson == null) {
            handler.sendEmptyMessage(-1002159036);
            return;
        }
        LogUtils.log(tag, "=================the update json is :===" + rootJson.toString());
        // Without dataUpdateNode the method ends with no message at all, so a receiver must not
        // wait for one.
        if (rootJson.has("dataUpdateNode")) {
            try {
                if (rootJson.get("dataUpdateNode") instanceof JSONObject) {
                    JSONObject dataUpdateNodeJson = rootJson.getJSONObject("dataUpdateNode");
                    // A missing resultCode makes getString throw, which reaches the catch and
                    // sends the failure code.
                    if (dataUpdateNodeJson.getString("resultCode").equals("1")) {//成功
                        JSONObject resultJsonObj = dataUpdateNodeJson
                                .getJSONObject("resultObj");
                        if (resultJsonObj != null) {
                            Message msg = new Message();
                            if (resultJsonObj.has("isNeedUpdate")) {
                                boolean isNeedUpdate = resultJsonObj.getBoolean("isNeedUpdate");
                                if (isNeedUpdate) {
                                    // A missing updateUrl throws here, so the failure code is sent
                                    // instead of the update message.
                                    String downUrl = resultJsonObj.getString("updateUrl");
                                    msg.what = -2004318072;
                                    msg.obj = downUrl;
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(-1002159036);
            }
        }


    }
}
