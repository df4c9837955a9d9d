/*
 * Stores and reads a login token in the private "cookies_config" SharedPreferences file. saveToken
 * uses getCookieValue to pull the cmtokenid entry out of a cookie header and saves it together
 * with the time of saving. getToken reads the token back, and isTokenExpired treats a missing
 * token or the literal SSO_TIMEOUT value as expired.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * @des 本类主要实现的功能:<br>
 *     1.保存获取到的Token值<br>
 *     2.把从服务器获取到cookies以某种方式保存下来,下次获取使用<br>
 *     3.判断Token是否过期
 */
public class TokenUtils {

    /**
     * 获取用户码
     */
    public static String getToken(Context context) {
        String mToken = null;
        if (context!=null) {
            SharedPreferences mPreferences=context.getSharedPreferences("cookies_config", Context.MODE_PRIVATE);  
            // Null when context is null or no token has been saved.
            mToken = mPreferences.getString("token",null);
        }
        return mToken;
    }
    
    /** 
     * 保存用户码到SharedPreferences 
     * @return 返回保存的token值,如果保存失败,则返回null
     */  
    public static String saveToken(Context context, String cookie){  
        String token = null;
        if (context == null || TextUtils.isEmpty(cookie)) {
            return token;
        }
        // Nothing is written when the cookie has no cmtokenid entry. commit writes synchronously,
        // but its result is not checked, so a returned token does not prove that the write
        // succeeded.
        token = getCookieValue(cookie, "cmtokenid");
        if (token!=null) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences("cookies_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putString("token", token);
            mEditor.putLong("time", System.currentTimeMillis());
            mEditor.commit();
        }
        return token;
    }  
    
    /**
     * 从响应头的cookie中获取指定指定key的值
     * @param cookieValue 响应头Cookies的value值
     * @param targetKey 指定的KEY，比如"cmtokenid"
     * @return 对应key的value
     */
    public static String getCookieValue(String cookieValue,String targetKey) {
        if (TextUtils.isEmpty(cookieValue) || TextUtils.isEmpty(targetKey)) {
            return null;
        }
        // Splits on ';' and then on '=', trims both sides and returns the value of the first
        // matching key: "JSESSIONID=x; cmtokenid=abc; Path=/" gives "abc". Entries without '=' are
        // skipped, and a value that contains '=' is cut there, so "k=a=b" gives "a".
        String[] cookies = cookieValue.split(";");     
        if(cookies!=null&&cookies.length>0) {
            for(int i=0;i<cookies.length;i++) {
                String[] keyValue = cookies[i].split("=");     
                if(keyValue!=null&&keyValue.length>=2) {  
                    String key = keyValue[0]==null?"":keyValue[0].trim();     
                    String value = keyValue[1]==null?"":keyValue[1].trim();     
                    if(targetKey.equals(key)) {
                        return value;
                    }
                }
            } 
        }
        return null;
    }
    
    /**
     * 判断Token是否过期
     */
    public static boolean isTokenExpired(String mToken) {
        return mToken == null || "SSO_TIMEOUT".equals(mToken);
    }
}
