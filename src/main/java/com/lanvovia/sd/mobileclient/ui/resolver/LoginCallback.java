/*
 * Parses a password-login response into a LoginInfo and reports the outcome to a UI Handler.
 * handleSuccess casts the data to JSONObject for handleLoginResult, which reads the
 * "pwdLogin_node" node and copies each non-empty field of its "resultObj" into the LoginInfo. It
 * stores "androidCookie" in the static AppState.loginCookie rather than in the LoginInfo. Success
 * and failure share what code 10005: success carries the LoginInfo and failure carries an error
 * String, so obj's type tells them apart. The inherited showLoading flag decides whether a
 * fallback error message is still owed at the end.
 */
package com.lanvovia.sd.mobileclient.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.net.callback.SimpleResponseHandler;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.JsonUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import org.json.JSONObject;

public class LoginCallback extends SimpleResponseHandler {
	
	private static final String TAG = LoginCallback.class.getSimpleName();
	
	public LoginCallback(Handler handler){
		super(handler);
	}


	@Override
	public void handleFailure(int statusCode, String content,
			Throwable error) {
		// Unlike the other handlers, a non-empty body goes out under 99999, while an empty one
		// uses 88888 with no obj.
		if (!TextUtils.isEmpty(content)) {
			handler.sendMessage(handler.obtainMessage(99999, content));
		} else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	@Override
	public void handleSuccess(Object data) {
		handleLoginResult((JSONObject) data);
	}
	
	/**
	 * 处理登录结果
	 */
	public void handleLoginResult(JSONObject json) {
		
		// the response carries the session cookie, so only its presence is logged
		Log.i("GFH", "登录结果："+(json != null));
		
		if (json != null) {
			LoginInfo loginInfo = new LoginInfo();
			JSONObject resultNode = JsonUtils.getJSONObject(json, "pwdLogin_node");
			if (resultNode != null) {
				//错误信息
				String errorMsg = JsonUtils.getString(resultNode, "errorMessage");
				if (!TextUtils.isEmpty(errorMsg)) {
					loginInfo.setErrorMessage(errorMsg);
				}
				
				//错误代码
				String errorCode = JsonUtils.getString(resultNode, "errorCode");
				// A non-numeric code such as "E01" is logged and not stored, but it still sends
				// the flow to the failure branch below because it is not empty.
				if (!TextUtils.isEmpty(errorCode)) {
					try{
						loginInfo.setErrorCode(Integer.parseInt(errorCode));
					}catch(NumberFormatException e){
						LogUtils.log(TAG, e.toString());
					}
				}
				
				//返回结果代码
				String resultCodeStr = JsonUtils.getString(resultNode, "resultCode");
				int resultCode = 0;
				if (!TextUtils.isEmpty(resultCodeStr)) {
					try{
						resultCode = Integer.parseInt(resultCodeStr);
					}catch(NumberFormatException e){
						LogUtils.log(TAG, e.toString());
					}
				}
				
				// Success needs a positive numeric resultCode and an empty errorCode. For example,
				// resultCode "1" with errorCode "" succeeds, while resultCode "0" or any non-empty
				// errorCode falls to the else branch.
				if (resultCode > 0 && errorCode.equals("")) {
					JSONObject allResultNode = JsonUtils.getJSONObject(resultNode, "resultObj");
					if (allResultNode != null) {
						String ucStr = JsonUtils.getString(allResultNode, "uc");
						if (!TextUtils.isEmpty(ucStr)) {
							loginInfo.setUc(ucStr);
						}
						
						String uanStr = JsonUtils.getString(allResultNode, "uan");
						if (!TextUtils.isEmpty(uanStr)) {
							loginInfo.setUan(uanStr);
						}
						
						String scStr = JsonUtils.getString(allResultNode, "sc");
						if (!TextUtils.isEmpty(scStr)) {
							loginInfo.setSc(scStr);
						}
						
						String uanamStr = JsonUtils.getString(allResultNode, "userAreaName");
						if (!TextUtils.isEmpty(uanamStr)) {
							loginInfo.setUserAreaName(uanamStr);
						}
						
						String bbnStr = JsonUtils.getString(allResultNode, "bbn");
						if (!TextUtils.isEmpty(bbnStr)) {
							loginInfo.setBbn(bbnStr);
						}
						
						String usStr = JsonUtils.getString(allResultNode, "us");
						if (!TextUtils.isEmpty(usStr)) {
							loginInfo.setUs(usStr);
						}
						
						String balStr = JsonUtils.getString(allResultNode, "bal");
						if (!TextUtils.isEmpty(balStr)) {
							loginInfo.setBal(balStr);
						}
						
						String bjnnStr = JsonUtils.getString(allResultNode, "bjnn");
						if (!TextUtils.isEmpty(bjnnStr)) {
							loginInfo.setBjnn(bjnnStr);
						}
						
						String mpStr = JsonUtils.getString(allResultNode, "mp");
						if (!TextUtils.isEmpty(mpStr)) {
							loginInfo.setMp(mpStr);
						}
						
						String cjnStr = JsonUtils.getString(allResultNode, "cjn");
						if (!TextUtils.isEmpty(cjnStr)) {
							loginInfo.setCjn(cjnStr);
						}
						
						String nameStr = JsonUtils.getString(allResultNode, "name");
						if (!TextUtils.isEmpty(nameStr)) {
							loginInfo.setName(nameStr);
						}
						
						String userIdStr = JsonUtils.getString(allResultNode, "userId");
						if (!TextUtils.isEmpty(userIdStr)) {
							loginInfo.setUserId(userIdStr);
						}
						
						String userTypeSt = JsonUtils.getString(allResultNode, "userType");
						if (!TextUtils.isEmpty(userTypeSt)) {
							loginInfo.setUserType(userTypeSt);
						}
						
						String ubnStr = JsonUtils.getString(allResultNode, "ubn");
						if (!TextUtils.isEmpty(ubnStr)) {
							loginInfo.setUbn(ubnStr);
						}
						
						String bjnStr = JsonUtils.getString(allResultNode, "bjn");
						if (!TextUtils.isEmpty(bjnStr)) {
							loginInfo.setBjn(bjnStr);
						}
						
						String uadStr = JsonUtils.getString(allResultNode, "uad");
						if (!TextUtils.isEmpty(uadStr)) {
							loginInfo.setUad(uadStr);
						}
						
						String cbnStr = JsonUtils.getString(allResultNode, "cbn");
						if (!TextUtils.isEmpty(cbnStr)) {
							loginInfo.setCbn(cbnStr);
						}
						
						String is4GStr = JsonUtils.getString(allResultNode, "is4G");
						if (!TextUtils.isEmpty(is4GStr)) {
							loginInfo.setIs4G(is4GStr);
						}
						
						// The cookie goes to static app-wide state, so it outlives this callback;
						// an empty value leaves any earlier cookie in place.
						String androidCookieStr = JsonUtils.getString(allResultNode, "androidCookie");
						if (!TextUtils.isEmpty(androidCookieStr)) {
							AppState.loginCookie = androidCookieStr;
						}
						
						String usdStr = JsonUtils.getString(allResultNode, "usd");
						if (!TextUtils.isEmpty(usdStr)) {
							loginInfo.setUsd(usdStr);
						}
						
						String upmStr = JsonUtils.getString(allResultNode, "upm");
						if (!TextUtils.isEmpty(upmStr)) {
							loginInfo.setUpm(upmStr);
						}
						
						String payModeStr = JsonUtils.getString(allResultNode, "payMode");
						if (!TextUtils.isEmpty(payModeStr)) {
							loginInfo.setPayMode(payModeStr);
						}
						
						String brandStr = JsonUtils.getString(allResultNode, "brand");
						if (!TextUtils.isEmpty(brandStr)) {
							loginInfo.setBrand(brandStr);
						}
					}
					
					if (loginInfo != null) {
						handler.sendMessage(handler.obtainMessage(10005, loginInfo));
					}
				}else {
					// Falls back to a fixed Chinese message asking the user to check and retry
					// when the server sent no errorMessage.
					if (AppUtils.isNullOrEmpty(errorMsg)) {
						errorMsg = "登录失败，请检查后重试！";
					}
					handler.sendMessage(handler.obtainMessage(10005,
							errorMsg));
				}
				// Cleared only when "pwdLogin_node" exists, so a response lacking that node still
				// reaches the fallback below if showLoading was set.
				this.showLoading = false;
			}
		}
		// Reached with showLoading still set for a null json or a missing node. It sends a fixed
		// message about a wrong phone number or service password under the same code 10005.
		if (showLoading) {
			handler.sendMessage(handler.obtainMessage(10005, "手机号码或服务密码错误，请检查后重试！"));
		}
	}
	
	/**
	 * Adds nothing to the base class's finish handling.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
	}

}
