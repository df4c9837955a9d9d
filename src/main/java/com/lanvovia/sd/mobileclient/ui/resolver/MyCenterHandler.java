/*
 * Turns a personal-center JSON response into a UsageSummary and posts it to the caller's Handler
 * as message 2004318071. Network failures and unreadable responses post 1002159035 instead.
 * parseMyCenter starts with the failure code and switches only when myCenter_node and its
 * resultObj are both JSON objects and every required key reads. A parse that reaches its end sends
 * one message.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.model.UsageSummary;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterHandler extends SimpleResponseHandler {

    public MyCenterHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void handleFailure(int i, String s, Throwable throwable) {
        handler.sendEmptyMessage(1002159035);
    }

    @Override
    public void handleSuccess(Object response) {
        JSONObject rootJson = (JSONObject) response;
        parseMyCenter(rootJson);
    }

    public void parseMyCenter(final JSONObject rootJson) {
        System.out.println("我的移动：" + rootJson.toString());
        Message msg = Message.obtain();
        msg.what = 1002159035;
        if (rootJson != null) {
            try {
                if (rootJson.get("myCenter_node") instanceof JSONObject) {
                    JSONObject myCenterNodeJson = rootJson.getJSONObject("myCenter_node");
                    if (myCenterNodeJson.get("resultObj") instanceof JSONObject) {
                        JSONObject resJson = myCenterNodeJson.getJSONObject("resultObj");
                        UsageSummary usageSummary = new UsageSummary();
                        // The balance starts empty and is replaced by remainMoney below; used flow
                        // is the fixed string "100", not read from the response.
                        usageSummary.setBalance("");
                        usageSummary.setScore(resJson.getString("score"));
                        usageSummary.setUsedFlow("100");
                        // The userAgent key is stored through setUsedAge, so readers of the
                        // summary must look there.
                        usageSummary.setUsedAge(resJson.getString("userAgent"));

                        // If any of these getString calls throws, msg.what stays at the failure
                        // code, so a partly filled summary is never sent.
                        String start = resJson.getString("start");
                        // 余额
                        String remainMoney = resJson.getString("remainMoney");
                        // 当月消费
                        String monthUsed = resJson.getString("monthUsed");
                        usageSummary.setBalance(remainMoney);
                        usageSummary.setCurrentMonth(monthUsed);
                        usageSummary.setStartLevel(start);
                        msg.obj = usageSummary;
                        msg.what = 2004318071;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        handler.sendMessage(msg);
    }
}
