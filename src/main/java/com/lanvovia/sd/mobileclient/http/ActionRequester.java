package com.lanvovia.sd.mobileclient.http;

import android.content.Context;
import android.text.TextUtils;

import com.b.a.a.b;
import com.b.a.a.h;
import com.b.a.a.t;
import com.b.a.a.u;
import com.b.a.a.v;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.cache.CacheResponseHandler;
import com.lanvovia.sd.mobileclient.http.cookie.CookieManager2;
import com.lanvovia.sd.mobileclient.db.dao.entity.SyncRecord;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DeviceIdUtils;
import com.lanvovia.sd.mobileclient.utils.TokenUtils;
import com.lanvovia.sd.mobileclient.utils.GzipUtils;
import com.lanvovia.sd.mobileclient.utils.HashUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.InputStreamEntity;
import org.apache.http.params.HttpProtocolParams;

public class ActionRequester {
    private static b shortClient = new b();
    private static b longClient = new b();

    public static String userAgent = "Mozilla/5.0 (Windows NT 5.1; rv:5.0) Gecko/20100101 Firefox/5.0";
    public static String formContentType = "application/x-www-form-urlencoded";

    static {
        HttpProtocolParams.setUseExpectContinue(shortClient.a().getParams(), false);
        shortClient.a(15 * 1000);

        HttpProtocolParams.setUseExpectContinue(longClient.a().getParams(), false);
        longClient.a(60 * 1000);
    }

    public static u get(Context context, String action, long cacheKeepTime,
                         boolean ignoreCache, h handler) {
        return execute(context, "http://203.0.113.10/api/1.0/action.dox", action,
                cacheKeepTime, ignoreCache, handler, false);
    }

    public static u getCached(Context context, String action, long cacheKeepTime,
                               boolean ignoreCache, h handler,
                               boolean onlyFetchCache) {
        return execute(context, "http://203.0.113.10/api/1.0/action.dox", action,
                cacheKeepTime, ignoreCache, handler, onlyFetchCache);
    }

    public static u get(Context context, String action, h handler) {
        return execute(context, "http://203.0.113.10/api/1.0/action.dox", action, -1, false, handler, false);
    }

    public static u post(Context context, String action, v requestParam,
                          long cacheKeepTime, boolean ignoreCache, h handler,
                          boolean onlyFetchCache) {
        CacheResponseHandler cacheHandler = newCacheHandler(action,
                requestParam == null ? "" : requestParam.toString(), cacheKeepTime, ignoreCache, handler);

        boolean applyCache = false;
        if (cacheHandler != null) {
            applyCache = cacheHandler.applyCache(onlyFetchCache);
        }
        if (!applyCache || !onlyFetchCache) {

            return longClient.a(context, action, requestParam, cacheHandler == null ? handler
                    : cacheHandler);
        }

        return null;
    }

    public static u post(Context context, String action, v params, h handler) {
        return post(context, action, params, -1, false, handler, false);
    }

    public static u post(Context context, String action, v params, t handler) {
        return longClient.a(context, action, params, handler);
    }

    private static u execute(Context context, String action, String params,
                              long cacheKeepTime, boolean ignoreCache, h handler,
                              boolean onlyFetchCache) {

        if (TextUtils.isEmpty(action != null ? action.trim() : null)) {
            return null;
        }

        CacheResponseHandler cacheHandler = newCacheHandler(action, params, cacheKeepTime,
                ignoreCache, handler);

        boolean applyCache = false;
        if (cacheHandler != null) {
            applyCache = cacheHandler.applyCache(onlyFetchCache);
        }
        if (!applyCache || !onlyFetchCache) {
            InputStreamEntity se = null;
            long now_time = System.currentTimeMillis();

            addHeaders(context, action, now_time);
            byte[] body = buildBody(params, now_time);
            if (body != null) {
                ByteArrayInputStream baos = new ByteArrayInputStream(body);
                se = new InputStreamEntity(baos,body.length);
            }
            return shortClient.a(context, action,
				se , formContentType, cacheHandler == null ? handler : cacheHandler);

        }

        return null;
    }

    public static u postBytes(Context context, String action, byte[] params,
                           long cacheKeepTime, boolean ignoreCache, h handler,
                           boolean onlyFetchCache) {

        if (TextUtils.isEmpty(action != null ? action.trim() : null)) {

            return null;
        }

        String requestParam = "";
		try {
        	requestParam = params == null ? "" : new String(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        CacheResponseHandler cacheHandler = newCacheHandler(action, requestParam, cacheKeepTime,
                ignoreCache, handler);

        boolean applyCache = false;
        if (cacheHandler != null) {
            applyCache = cacheHandler.applyCache(onlyFetchCache);
        }
        if (!applyCache || !onlyFetchCache) {
            InputStreamEntity se = null;
            if (params != null) {
                ByteArrayInputStream baos = new ByteArrayInputStream(params);
                se = new InputStreamEntity(baos, params.length);
            }
            return longClient.a(context, action,
                    se, formContentType, cacheHandler == null ? handler : cacheHandler);

        }

        return null;
    }

    public static u postBytes(Context context, String action, byte[] params,
                           h handler) {

        return postBytes(context, action, params, -1, false, handler, false);
    }

    private static CacheResponseHandler newCacheHandler(String action, String params, long cacheKeepTime,
                                           boolean ignoreCache, h handler) {

        CacheResponseHandler cacheHandler = null;
        if (handler != null) {
            if (handler instanceof CacheResponseHandler) {
                cacheHandler = (CacheResponseHandler) handler;
            } else {
                if (cacheKeepTime > 0) {
                    SyncRecord cache = new SyncRecord();
                    cache.setReqId((action + params).hashCode());
                    cache.setReqUrl(action);
                    cache.setReqParams(params);
                    cache.setKeepTime(cacheKeepTime);

                    cacheHandler = new CacheResponseHandler(handler, cache, ignoreCache);
                }
            }
        }

        return cacheHandler;
    }

    private static String getClientToken() {
        String orgtok = TokenUtils.getToken(MainApplication.getInstance());
        if (TokenUtils.isTokenExpired(orgtok)) {
            return null;
        }
        return orgtok;
    }

    private static String extractHost(String url) {
        int startIndex = 7;// http://
        int index = url.indexOf('/', startIndex);
        if (index == -1) {
            return url.substring(0);
        } else {
            return url.substring(startIndex, url.indexOf('/', startIndex));
        }
    }

    private static String buildCookie(String action, long now_time) {
        String cookie = CookieManager2.getInstance().getCookie(action);
        if (null == cookie) {
            cookie = "";
        }
        if (!cookie.contains("SmsNoPwdLoginCookie") && AppState.smsLoginCookie != null && !"".equals(AppState.smsLoginCookie)) {
            cookie += ";" + AppState.smsLoginCookie;
        }

        boolean setTokenFlag = false;
        if (!cookie.contains("cmtokenid")) {
            setTokenFlag = true;
        } else {
            if (cookie.contains("cmtokenid=null")) {
                cookie = cookie.replace("cmtokenid=null", "");
                setTokenFlag = true;
            }
        }
        String clienttoken = null;
        if (setTokenFlag) {
            clienttoken = getClientToken();
            if (clienttoken != null && !"".equals(clienttoken))
                cookie += ";" + "cmtokenid" + "=" + clienttoken;
        }
        boolean setSSOFlag = false;
        if (!cookie.contains("cmjsSSOCookie")) {
            setSSOFlag = true;
        } else {
            if (cookie.contains("cmjsSSOCookie" + "=null")) {
                cookie = cookie.replace("cmjsSSOCookie" + "=null", "");
                setSSOFlag = true;
            }
        }
        if (setSSOFlag) {
            if (clienttoken == null)
                clienttoken = getClientToken();
            if (clienttoken != null && !"".equals(clienttoken))
                cookie += ";" + "cmjsSSOCookie" + "=" + clienttoken;
        }
        cookie += ";" + "clientstamp=" + now_time;
        return cookie;
    }

    private static void addHeaders(Context context, String action, long now_time) {
		if ("http://203.0.113.10/api/1.0/action.dox".equals(action)) {
            String host = extractHost(action);
            shortClient.a("X-Requested-With", "XMLHttpRequest");
            shortClient.a("X-Online-Host", host);
            shortClient.a("channel", AppUtils.getMetaData(context, "channel"));
            shortClient.a("version", MainApplication.getInstance().getVersionName());
            shortClient.a("platform", AppUtils.getMetaData(context, "platform"));
            String cookie = buildCookie(action, now_time);
            shortClient.a("cookie", cookie);
            shortClient.a("Connection", "Close");
            shortClient.a("Charset", "UTF-8");
            shortClient.a("Content-Encoding", "gzip");
            shortClient.a(userAgent);
        }
    }

    private static byte[] buildBody(String params, long now_time) {
        String auth_params = RequestUtils.buildAuthParams(MainApplication.getInstance(), now_time);

        String deviceId = DeviceIdUtils.getDeviceId2();

        String body = auth_params + "&deviceid=" + deviceId + "&" + params;

        String jsonParam = "";
        String md5KeyStr = "";
        boolean hasJsonParam = params != null && params.startsWith("jsonParam=");
        if (hasJsonParam) {
            jsonParam = params.replace("jsonParam=", "");
            if (jsonParam.indexOf("&") > -1) {
                jsonParam = jsonParam.substring(0, jsonParam.indexOf("&"));
            }

            md5KeyStr = "MD5_SALT_PLACEHOLDER" + deviceId + jsonParam;
        } else {
            md5KeyStr = "MD5_SALT_PLACEHOLDER" + deviceId;
        }

        String md5sign = HashUtils.md5(md5KeyStr);

        body += "&md5sign=" + md5sign;

        byte[] data = null;
        if (body != null) {
            data = GzipUtils.compress(body.getBytes());
        }
        return data;
    }

}
