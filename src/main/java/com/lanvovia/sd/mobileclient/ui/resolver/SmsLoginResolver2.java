/*
 * Converts an SMS login response into a LoginInfo and delivers it to the Handler as message 10007.
 * parseSmsLogin reads the smsPwdLogin node and records errorMessage and a numeric errorCode on the
 * LoginInfo. When the result code is positive and no error code is present, it also copies every
 * non-empty field of resultObj onto it. The androidCookie value is not put on the LoginInfo but
 * written into the static AppState.loginCookie, so it is shared state visible to the rest of the
 * app. showLoading tracks delivery, and when no LoginInfo was posted a single-space string goes
 * out as 10007 instead.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class SmsLoginResolver2 extends SimpleResponseHandler {
    public SmsLoginResolver2(Handler handler) {
        super(handler);
    }

    @Override
    public void handleSuccess(Object jsonObject) {
        parseSmsLogin((JSONObject) jsonObject);
    }

    @Override
    public void handleFailure(int statusCode, String content, Throwable error) {
        // Every transport failure posts 99999 with no object, whatever the status code or body.
        handler.sendMessage(handler.obtainMessage(99999));
    }

    public void parseSmsLogin(JSONObject jsonObject) {
        // Prints only whether a response arrived, not its contents.
        System.out.println("短信登陆结果："+(jsonObject == null ? "null" : "received"));
        if (jsonObject != null) {
            // Created before the node checks; it is posted only when the success branch reaches
            // resultObj, and on other paths it is discarded.
            LoginInfo info = new LoginInfo();
            JSONObject obj = JsonUtils.getJsonObject(jsonObject, "smsPwdLogin");
            if (obj != null) {
                String errorMessage = JsonUtils.getString(obj, "errorMessage");
                // Empty messages are skipped, so the LoginInfo keeps its default errorMessage.
                if (!TextUtils.isEmpty(errorMessage)) {
                    info.setErrorMessage(errorMessage);
                }
                String errorCode = JsonUtils.getString(obj, "errorCode");
                // A non-empty errorCode is parsed onto the LoginInfo, and being non-empty it also
                // keeps the success branch below closed; a non-numeric one first posts 10007 with
                // an empty string.
                if (!TextUtils.isEmpty(errorCode)) {
                    try {
                        info.setErrorCode(Integer.parseInt(errorCode));
                    } catch (NumberFormatException e) {
                        sendMessage(10007, "");
                        LogUtils.error("SmsLoginResolver", e.toString());
                    }
                }
                // Defaults to 0, so a missing or unparsable resultCode keeps the success branch
                // closed.
                int resultCode = 0;
                String resultCd = JsonUtils.getString(obj, "resultCode");
                if (!TextUtils.isEmpty(resultCd)) {
                    try {
                        resultCode = Integer.parseInt(resultCd);
                    } catch (NumberFormatException e) {
                        sendMessage(10007, "");
                        LogUtils.error("SmsLoginResolver", e.toString());
                    }
                }
                // For example resultCode "1" with errorCode "" enters; resultCode "0", or any
                // errorCode text, skips to the fallback.
                if (resultCode > 0 && errorCode.equals("")) {
                    JSONObject resultObj = JsonUtils.getJsonObject(obj, "resultObj");
                    if (resultObj != null) {
                        // Each field from here on follows the same rule: copied only when
                        // non-empty, so an empty or missing value leaves the LoginInfo default in
                        // place.
                        String uc = JsonUtils.getString(resultObj, "uc");
                        if (!TextUtils.isEmpty(uc)) {
                            info.setUc(uc);
                        }

                        String uan = JsonUtils.getString(resultObj, "uan");
                        if (!TextUtils.isEmpty(uan)) {
                            info.setUan(uan);
                        }

                        String sc = JsonUtils.getString(resultObj, "sc");
                        if (!TextUtils.isEmpty(sc)) {
                            info.setSc(sc);
                        }

                        String userAreaName = JsonUtils.getString(resultObj, "userAreaName");
                        if (!TextUtils.isEmpty(userAreaName)) {
                            info.setUserAreaName(userAreaName);
                        }

                        String bbn = JsonUtils.getString(resultObj, "bbn");
                        if (!TextUtils.isEmpty(bbn)) {
                            info.setBbn(bbn);
                        }

                        String us = JsonUtils.getString(resultObj, "us");
                        if (!TextUtils.isEmpty(us)) {
                            info.setUs(us);
                        }

                        String bal = JsonUtils.getString(resultObj, "bal");
                        if (!TextUtils.isEmpty(bal)) {
                            info.setBal(bal);
                        }

                        String bjnn = JsonUtils.getString(resultObj, "bjnn");
                        if (!TextUtils.isEmpty(bjnn)) {
                            info.setBjnn(bjnn);
                        }

                        String mp = JsonUtils.getString(resultObj, "mp");
                        if (!TextUtils.isEmpty(mp)) {
                            info.setMp(mp);
                        }

                        String cjn = JsonUtils.getString(resultObj, "cjn");
                        if (!TextUtils.isEmpty(cjn)) {
                            info.setCjn(cjn);
                        }

                        String name = JsonUtils.getString(resultObj, "name");
                        if (!TextUtils.isEmpty(name)) {
                            info.setName(name);
                        }

                        String userId = JsonUtils.getString(resultObj, "userId");
                        if (!TextUtils.isEmpty(userId)) {
                            info.setUserId(userId);
                        }

                        String userType = JsonUtils.getString(resultObj, "userType");
                        if (!TextUtils.isEmpty(userType)) {
                            info.setUserType(userType);
                        }

                        String ubn = JsonUtils.getString(resultObj, "ubn");
                        if (!TextUtils.isEmpty(ubn)) {
                            info.setUbn(ubn);
                        }

                        String bjn = JsonUtils.getString(resultObj, "bjn");
                        if (!TextUtils.isEmpty(bjn)) {
                            info.setBjn(bjn);
                        }

                        String uad = JsonUtils.getString(resultObj, "uad");
                        if (!TextUtils.isEmpty(uad)) {
                            info.setUad(uad);
                        }

                        String cbn = JsonUtils.getString(resultObj, "cbn");
                        if (!TextUtils.isEmpty(cbn)) {
                            info.setCbn(cbn);
                        }

                        String is4G = JsonUtils.getString(resultObj, "is4G");
                        if (!TextUtils.isEmpty(is4G)) {
                            info.setIs4G(is4G);
                        }

                        String payMode = JsonUtils.getString(resultObj, "payMode");
                        if (!TextUtils.isEmpty(payMode)) {
                            info.setPayMode(payMode);
                        }

                        String brand = JsonUtils.getString(resultObj, "brand");
                        if(!TextUtils.isEmpty(brand)){
                            info.setBrand(brand);
                        }

                        // Only a non-empty cookie overwrites AppState.loginCookie, so an earlier
                        // login's cookie stays when the response carries none.
                        String androidCookie = JsonUtils.getString(resultObj, "androidCookie");
                        if (!TextUtils.isEmpty(androidCookie)){
                            AppState.loginCookie=androidCookie;
                        }
                        // info is assigned once at creation and never set to null, so this posts
                        // whenever resultObj was found.
                        if (info != null) {
                            handler.sendMessage(handler.obtainMessage(10007, info));
                            showLoading = false;
                        }
                    }
                }
            }
        }
        // nothing delivered yet: report an empty result
        if (showLoading){
            // The fallback payload is a one-space string, not an empty one, and is not a
            // LoginInfo.
            handler.sendMessage(handler.obtainMessage(10007, " "));
        }
    }
}
