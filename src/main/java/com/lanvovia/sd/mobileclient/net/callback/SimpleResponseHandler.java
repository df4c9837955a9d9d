/*
 * Same callback routing as BaseResponseHandler, but without a dialog. Every success stores cookies
 * and then calls handleSuccess. Every failure either posts message 88888 to handler when offline
 * or stores cookies and calls handleFailure. It also keeps the cache state delivered through
 * CacheListener, exposed by getConfig and isRetain, and gives subclasses sendMessage for posting
 * results to handler.
 */
package com.lanvovia.sd.mobileclient.net.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.http.cache.CacheListener;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.net.URI;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简单的请求应答处理器
 *
 */
public abstract class SimpleResponseHandler extends JsonHttpResponseHandler implements CacheListener {
    private static final String TAG = SimpleResponseHandler.class.getSimpleName();
    private SyncRecord config;
    private boolean retain;
    protected boolean showLoading = true;
    /**
     * Target of the offline message and of sendMessage, so it must be non-null before either is
     * used.
     */
    protected Handler handler;
    private Context context;

    public SimpleResponseHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * constructor
     * @param handler
     * @param context
     */
    public SimpleResponseHandler(Handler handler, Context context) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Only the fixed endpoint URL below stores its Set-Cookie headers. Any other URL, or that URL
     * without one, gets AppState.loginCookie. A null URI stores nothing.
     */
    private void saveCookies(Header[] headers){
        // Stays false unless the fixed endpoint URL sent a Set-Cookie header, which decides
        // whether loginCookie is stored afterwards.
        boolean bHaveCookie = false;
        URI uri = getRequestURI();
        if (uri != null) {
            String url = uri.toString();
            if (!TextUtils.isEmpty(url) && url.equals(ActionRequester.apiUrl()) && headers != null) {
                for (Header header : headers) {
                    // Lowercasing the header name makes the match case-insensitive.
                    if (header != null && header.getName().toLowerCase().equals("set-cookie")) {
                        bHaveCookie = true;
                        ApiCookieStore.getInstance().setCookie(url, header.getValue());
                    }
                }
            	 LogUtils.d(TAG, "cookie stored=" + (ApiCookieStore.getInstance().getCookie(url) != null));
            }
            // This runs for every non-empty URL that stored no header cookie, including the fixed
            // endpoint when its response carried none.
            if (!TextUtils.isEmpty(url) && !bHaveCookie) {
                ApiCookieStore.getInstance().setCookie(url, AppState.loginCookie);
            }
        }
    }
    
    /**
     * resultStr is null when the failure body was JSON.
     */
    public abstract void handleFailure(int statusCode, String resultStr, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resultStr) {
        super.onSuccess(statusCode, headers, resultStr);
        LogUtils.d(TAG, "onSuccess responseString");
        LogUtils.d(TAG, "responseString =" + resultStr);
        // Cookies are saved before the subclass hook, so the store is current when handleSuccess
        // runs.
        saveCookies(headers);
        handleSuccess(resultStr);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        LogUtils.d(TAG, "onFailure String");
        LogUtils.d(TAG, String.valueOf(e.getMessage()));
        // When offline, cookies are not touched and handleFailure is not called.
        if (!RequestUtils.isNetworkConnected()) {
            handler.sendMessage(handler.obtainMessage(88888));
        } else {
            saveCookies(headers);
            handleFailure(statusCode, errorResponse, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        LogUtils.d(TAG, "onFailure JSONArray");
        LogUtils.d(TAG, String.valueOf(e.getMessage()));
        if (!RequestUtils.isNetworkConnected()) {
            handler.sendMessage(handler.obtainMessage(88888));
        } else {
            saveCookies(headers);
            // The JSON error body is dropped, and resultStr is null.
            handleFailure(statusCode, null, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        LogUtils.d(TAG, "onFailure JSONObject");
        LogUtils.d(TAG, e.toString());
        if (!RequestUtils.isNetworkConnected()) {
            handler.sendMessage(handler.obtainMessage(88888));
        } else {
            saveCookies(headers);
            // Same routing as the JSONArray failure, with the body dropped.
            handleFailure(statusCode, null, e);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        // Unlike the string variant, the JSON success paths log nothing before storing cookies.
        saveCookies(headers);
        handleSuccess(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        saveCookies(headers);
        handleSuccess(response);
    }
    @Override
    public void onCacheLoaded(SyncRecord config) {
        // Kept for getConfig. It stays null until the cache layer calls this.
        this.config = config;

    }
    public abstract void handleSuccess(Object response);
    @Override
    public void onCacheValidChanged(boolean isValid) {
        // Kept for isRetain. It is false until the cache layer reports validity.
        this.retain = isValid;
    }
    
	/**
	 * Builds a fresh Message carrying what and obj and posts it to handler, where it reaches
	 * handleMessage on that handler's thread.
	 */
	protected void sendMessage(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

    /**
     * No loading dialog here, unlike BaseResponseHandler. onStart() and onFinish() only call through to the
     * superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.context == null) {
        }
    }
    @Override
    public void onFinish() {
        super.onFinish();
    }

    /**
     * Returns the last record given to onCacheLoaded, or null if none arrived.
     */
    public SyncRecord getConfig() {
        return config;
    }

    /**
     * Returns the last validity flag from onCacheValidChanged, or false by default.
     */
    public boolean isRetain() {
        return retain;
    }
}
