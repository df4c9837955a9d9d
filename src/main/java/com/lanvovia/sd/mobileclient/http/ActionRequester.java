/*
 * Sends requests to the API endpoint through two shared AsyncHttpClient instances: a 15-second one
 * for signed action calls, and a 60-second one for plain form and byte posts. Each response can be
 * routed through a CacheResponseHandler backed by the local request cache. Every send path first
 * builds a cache wrapper with newCacheHandler and asks it whether a stored response is still
 * fresh. It skips the network, returning null, only when the response is fresh and the caller
 * wants the cache alone. The signed path adds cookie and device headers to the short client and
 * gzips a body of auth parameters, device id, the caller's action string and an MD5 sign.
 */
package com.lanvovia.sd.mobileclient.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.cache.CacheResponseHandler;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.DeviceIdUtils;
import com.lanvovia.sd.mobileclient.utils.TokenUtils;
import com.lanvovia.sd.mobileclient.utils.GzipUtils;
import com.lanvovia.sd.mobileclient.utils.HashUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.entity.InputStreamEntity;
import cz.msebera.android.httpclient.params.HttpProtocolParams;

public class ActionRequester {
    /**
     * Shared by every execute call; headers added in addHeaders are set on this client object
     * rather than on one request, so they remain on it for later requests through it.
     */
    private static AsyncHttpClient shortClient = new AsyncHttpClient();
    /**
     * Used by the public post and postBytes methods, which add no headers and send the caller's
     * content unchanged.
     */
    private static AsyncHttpClient longClient = new AsyncHttpClient();

    /**
     * The base comes from the sdcmcc.server system property, with a built-in default host; this
     * exact string is also what addHeaders compares against before adding the API headers.
     */
    public static String apiUrl() {
        return System.getProperty("sdcmcc.server", "http://203.0.113.10") + "/api/1.0/action.dox";
    }

    public static String userAgent = "Mozilla/5.0 (Windows NT 5.1; rv:5.0) Gecko/20100101 Firefox/5.0";
    public static String formContentType = "application/x-www-form-urlencoded";

    static {
        // Turns off the Expect: 100-continue handshake so the body goes out with the headers
        // instead of waiting for a server go-ahead; timeouts are in milliseconds.
        HttpProtocolParams.setUseExpectContinue(shortClient.getHttpClient().getParams(), false);
        shortClient.setTimeout(15 * 1000);

        HttpProtocolParams.setUseExpectContinue(longClient.getHttpClient().getParams(), false);
        longClient.setTimeout(60 * 1000);
    }

    /**
     * Sends the action string as the content of a signed POST to apiUrl(), since execute always
     * posts. A cacheKeepTime of zero or less means no cache wrapper, unless handler already is
     * one.
     */
    public static RequestHandle get(Context context, String action, long cacheKeepTime,
                         boolean ignoreCache, AsyncHttpResponseHandler handler) {
        return execute(context, apiUrl(), action,
                cacheKeepTime, ignoreCache, handler, false);
    }

    /**
     * With onlyFetchCache true and a fresh cached response, the response is replayed to handler,
     * nothing is sent and null is returned.
     */
    public static RequestHandle getCached(Context context, String action, long cacheKeepTime,
                               boolean ignoreCache, AsyncHttpResponseHandler handler,
                               boolean onlyFetchCache) {
        return execute(context, apiUrl(), action,
                cacheKeepTime, ignoreCache, handler, onlyFetchCache);
    }

    /**
     * Keep time -1 means newCacheHandler returns null for a plain handler, so nothing is cached.
     */
    public static RequestHandle get(Context context, String action, AsyncHttpResponseHandler handler) {
        return execute(context, apiUrl(), action, -1, false, handler, false);
    }

    /**
     * Posts requestParam to the URL given in action through the long client, with no auth headers
     * or signed body; the cache key uses requestParam.toString(), or an empty string when it is
     * null.
     */
    public static RequestHandle post(Context context, String action, RequestParams requestParam,
                          long cacheKeepTime, boolean ignoreCache, AsyncHttpResponseHandler handler,
                          boolean onlyFetchCache) {
        CacheResponseHandler cacheHandler = newCacheHandler(action,
                requestParam == null ? "" : requestParam.toString(), cacheKeepTime, ignoreCache, handler);

        boolean applyCache = false;
        if (cacheHandler != null) {
            applyCache = cacheHandler.applyCache(onlyFetchCache);
        }
        // The request is skipped only when the cache is fresh and the caller wants the cache
        // alone. Example: applyCache true and onlyFetchCache false give !true || !false = true, so
        // the listener hears of the cache and the post is still sent.
        if (!applyCache || !onlyFetchCache) {

            return longClient.post(context, action, requestParam, cacheHandler == null ? handler
                    : cacheHandler);
        }

        return null;
    }

    public static RequestHandle post(Context context, String action, RequestParams params, AsyncHttpResponseHandler handler) {
        return post(context, action, params, -1, false, handler, false);
    }

    /**
     * File responses bypass the cache layer and go straight to the long client.
     */
    public static RequestHandle post(Context context, String action, RequestParams params, FileAsyncHttpResponseHandler handler) {
        return longClient.post(context, action, params, handler);
    }

    /**
     * Here action holds the target URL and params holds the caller's action string, because the
     * public callers pass apiUrl() first; the action string becomes the request content.
     */
    private static RequestHandle execute(Context context, String action, String params,
                              long cacheKeepTime, boolean ignoreCache, AsyncHttpResponseHandler handler,
                              boolean onlyFetchCache) {

        // A null, empty or blank URL sends nothing and returns null before any cache lookup.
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
            // One timestamp feeds both the clientstamp cookie and buildAuthParams, so the two
            // carry the same value.
            long now_time = System.currentTimeMillis();

            // Headers must be on the shared client before post is called, since the client reads
            // them when it builds the request.
            addHeaders(context, action, now_time);
            byte[] body = buildBody(params, now_time);
            // A null result from buildBody leaves the entity null, so the post carries no body.
            if (body != null) {
                ByteArrayInputStream baos = new ByteArrayInputStream(body);
                se = new InputStreamEntity(baos,body.length);
            }
            return shortClient.post(context, action,
				se , formContentType, cacheHandler == null ? handler : cacheHandler);

        }

        return null;
    }

    /**
     * Posts raw bytes to the URL in action through the long client, unsigned and without the API
     * headers; the bytes decoded as UTF-8 form the params part of the cache key.
     */
    public static RequestHandle postBytes(Context context, String action, byte[] params,
                           long cacheKeepTime, boolean ignoreCache, AsyncHttpResponseHandler handler,
                           boolean onlyFetchCache) {

        if (TextUtils.isEmpty(action != null ? action.trim() : null)) {

            return null;
        }

        String requestParam = "";
		try {
        	// If decoding fails, requestParam stays empty and the key is built from the URL and
        	// user alone.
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
            return longClient.post(context, action,
                    se, formContentType, cacheHandler == null ? handler : cacheHandler);

        }

        return null;
    }

    public static RequestHandle postBytes(Context context, String action, byte[] params,
                           AsyncHttpResponseHandler handler) {

        return postBytes(context, action, params, -1, false, handler, false);
    }

    /**
     * Returns the handler to use for caching, or null for none. A handler that already is a
     * CacheResponseHandler is reused as is, so cacheKeepTime and ignoreCache are ignored for it; a
     * null handler or a keep time of zero or less gives null.
     */
    private static CacheResponseHandler newCacheHandler(String action, String params, long cacheKeepTime,
                                           boolean ignoreCache, AsyncHttpResponseHandler handler) {

        CacheResponseHandler cacheHandler = null;
        if (handler != null) {
            if (handler instanceof CacheResponseHandler) {
                cacheHandler = (CacheResponseHandler) handler;
            } else {
                if (cacheKeepTime > 0) {
                    SyncRecord cache = new SyncRecord();
                    // The key is the int hashCode of URL, params and the signed-in user's phone.
                    // The same request made by another user therefore gets a different reqId and
                    // misses the first user's entry.
                    cache.setReqId((action + params + MainApplication.getInstance().getUserPhone()).hashCode());
                    cache.setReqUrl(action);
                    cache.setReqParams(params);
                    cache.setKeepTime(cacheKeepTime);

                    cacheHandler = new CacheResponseHandler(handler, cache, ignoreCache);
                }
            }
        }

        return cacheHandler;
    }

    /**
     * Returns the stored token, or null when TokenUtils reports it expired, in which case
     * buildCookie adds no token cookie.
     */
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

    /**
     * Example: stored cookie a=1, no login cookie and a valid token T give
     * a=1;cmtokenid=T;cmjsSSOCookie=T;clientstamp=<now_time>. An empty stored cookie makes the
     * result start with a semicolon.
     */
    private static String buildCookie(String action, long now_time) {
        String cookie = ApiCookieStore.getInstance().getCookie(action);
        if (null == cookie) {
            cookie = "";
        }
        // The login cookie is added only when it is non-empty and no SMS login cookie is already
        // present.
        if (!cookie.contains("SmsNoPwdLoginCookie") && AppState.loginCookie != null && !"".equals(AppState.loginCookie)) {
            cookie += ";" + AppState.loginCookie;
        }

        boolean setTokenFlag = false;
        if (!cookie.contains("cmtokenid")) {
            setTokenFlag = true;
        } else {
            // A literal cmtokenid=null entry is removed and replaced by a real token; an existing
            // non-null value is kept as is.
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
            // Reuses the token fetched for the token cookie, so TokenUtils is asked at most once
            // per call.
            if (clienttoken == null)
                clienttoken = getClientToken();
            if (clienttoken != null && !"".equals(clienttoken))
                cookie += ";" + "cmjsSSOCookie" + "=" + clienttoken;
        }
        // clientstamp is always appended last, even when nothing else was added.
        cookie += ";" + "clientstamp=" + now_time;
        return cookie;
    }

    private static void addHeaders(Context context, String action, long now_time) {
		if (apiUrl().equals(action)) {
            String host = extractHost(action);
            shortClient.addHeader("X-Requested-With", "XMLHttpRequest");
            shortClient.addHeader("X-Online-Host", host);
            shortClient.addHeader("channel", AppUtils.getMetaData(context, "channel"));
            shortClient.addHeader("version", MainApplication.getInstance().getVersionName());
            shortClient.addHeader("platform", AppUtils.getMetaData(context, "platform"));
            String cookie = buildCookie(action, now_time);
            shortClient.addHeader("cookie", cookie);
            shortClient.addHeader("Connection", "Close");
            shortClient.addHeader("Charset", "UTF-8");
            // Declares the gzip that buildBody applies to the whole body.
            shortClient.addHeader("Content-Encoding", "gzip");
            shortClient.setUserAgent(userAgent);
        }
    }

    /**
     * Body layout is authParams&deviceid=<id>&<params>&md5sign=<sign>, gzipped as one block.
     */
    private static byte[] buildBody(String params, long now_time) {
        String auth_params = RequestUtils.buildAuthParams(MainApplication.getInstance(), now_time);

        String deviceId = DeviceIdUtils.getDeviceId();

        String body = auth_params + "&deviceid=" + deviceId + "&" + params;

        String jsonParam = "";
        String md5KeyStr = "";
        // When params starts with jsonParam=, the sign also covers the JSON value: every
        // jsonParam= text is removed and the rest is cut at the first &. Example:
        // jsonParam={"a":1}&x=2 signs salt + deviceId + {"a":1}; other params sign only salt +
        // deviceId.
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
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
            data = GzipUtils.compress(body.getBytes());
        }
        return data;
    }

}
