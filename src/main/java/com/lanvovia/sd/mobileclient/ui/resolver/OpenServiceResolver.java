/*
 * Turns a value-added service query response into a list of OpenServiceItem objects and posts the
 * outcome to the caller's Handler. handleSuccess casts the response to a JSONObject and hands it
 * to parseOpenService. That method descends into the queryOpenService_node object, checks its
 * result and error codes, and builds one item per addBusinessList entry. The inherited showLoading
 * flag records whether a message has been posted: each send inside the parse clears it, and a
 * final check posts code 21 when nothing was sent. Transport failures go through handleFailure
 * instead.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.model.OpenServiceItem;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;

/**
 * Sends code 20 with a list of OpenServiceItem on success, code 21 with an empty string otherwise.
 */
public class OpenServiceResolver extends SimpleResponseHandler {
    public OpenServiceResolver(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void handleSuccess(Object jsonObject) {
        parseOpenService((JSONObject) jsonObject);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        // Failures with a body post 99999 carrying the body text; an empty or null body posts
        // 88888 with no object.
        if(!TextUtils.isEmpty(content)){
            handler.sendMessage(handler.obtainMessage(99999, content));
        }else{
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    public void parseOpenService(JSONObject jsonObject) {
        if (jsonObject != null) {
            Log.v("cdy", "增值业务：" + jsonObject);
            JSONObject obj = JsonUtils.getJsonObject(jsonObject, "queryOpenService_node");
            if (obj != null) {
                String errorCode = JsonUtils.getString(obj, "errorCode");
                // Starts at 0 so a missing or empty resultCode fails the positive-code test below
                // and ends in the code 21 fallback.
                int resultCode = 0;
                String resultCd = JsonUtils.getString(obj, "resultCode");
                if (!TextUtils.isEmpty(resultCd)) {
                    try {
                        resultCode = Integer.parseInt(resultCd);
                    } catch (NumberFormatException e) {
                        // Sends 21 at once; clearing showLoading keeps the fallback from sending
                        // it again.
                        sendMessage(21, "");
                        showLoading = false;
                    }
                }
                // Success needs a positive resultCode and an errorCode that is exactly the empty
                // string; for example resultCode "1" with errorCode "" passes, while "0" or any
                // error text falls through to the fallback.
                if (resultCode > 0 && errorCode.equals("")) {
                    try {
                        // getJSONObject throws JSONException when resultObj is absent, which the
                        // catch below turns into code 21.
                        JSONObject resultObj = obj.getJSONObject("resultObj");
                        List<OpenServiceItem> list = new ArrayList<OpenServiceItem>();
                        list.clear();

                        // get throws when addBusinessList is missing; when it is present but not
                        // an array, no message is posted here and the closing showLoading check
                        // sends 21.
                        if(resultObj.get("addBusinessList") instanceof JSONArray) {
                            JSONArray jsonArray = resultObj.getJSONArray("addBusinessList");
                            int size = jsonArray.length();
                            for (int j = 0; j < size; j++) {
                                JSONObject listObj = jsonArray.getJSONObject(j);
                                OpenServiceItem bannerItem = new OpenServiceItem();

                                // OpenServiceItem fields carry pkgName as title, beginDate as url and
                                // id as icon; getString throws when pkgName or beginDate is
                                // missing, which ends in code 21.
                                bannerItem.setTitle(listObj.getString("pkgName"));
                                bannerItem.setUrl(listObj.getString("beginDate"));
                                if (listObj.has("id")) {
                                    bannerItem.setIcon(listObj.getString("id"));
                                } else {
                                    bannerItem.setIcon("");
                                }
                                list.add(bannerItem);
                            }
                            // An empty array still posts 20, with an empty list.
                            sendMessage(20, list);
                            showLoading = false;
                        }
                    } catch (JSONException e) {
                        sendMessage(21, "");
                        showLoading = false;
                        e.printStackTrace();
                    }
                }
            }
        }
        if (showLoading){
            sendMessage(21, "");
        }
    }
}
