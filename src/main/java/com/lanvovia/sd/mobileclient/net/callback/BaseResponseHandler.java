/*
 * Adapts the async HTTP client's JSON callbacks into two abstract hooks. Each onSuccess variant
 * calls super, logs, stores cookies through saveCookies and passes the body to handleSuccess. Each
 * onFailure variant does the same with handleFailure. When RequestUtils reports no network, a
 * failure instead posts message 88888 to handler and skips both cookie storage and handleFailure.
 * The loading dialog's key events reach keyListener through DialogKeyForwarder.
 */
package com.lanvovia.sd.mobileclient.net.callback;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.http.cache.CacheListener;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.net.URI;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for request callbacks. Subclasses supply handleSuccess and handleFailure. When built with a
 * Context, onStart() shows a loading dialog and onFinish() dismisses it.
 */
public abstract class BaseResponseHandler extends JsonHttpResponseHandler implements CacheListener {
    private SyncRecord config;
    /**
     * Holds the latest flag given to onCacheValidChanged.
     */
    private boolean retain;
    private static final String TAG = BaseResponseHandler.class.getSimpleName();
    /**
     * Set in onStart only when a Context was given, and passed to DialogUtils.dismissDialog in
     * onFinish.
     */
    protected Dialog loadingDialog;
    private Context context;
    /**
     * -1 means no theme was set, so onStart() shows the plain loading dialog.
     */
    private int dialogTheme = -1;
    /**
     * Receives the offline message from every failure callback, so it must be non-null whenever a
     * failure can occur without a network.
     */
    protected Handler handler;
    /**
     * Read by DialogKeyForwarder at each key event. While it is null, key events are not consumed.
     */
    DialogKeyListener keyListener;

    /**
     * Without a Context, onStart shows no dialog.
     */
    public BaseResponseHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * constructor
     * <p/>
     * With a context, a loading dialog is shown while the request runs.
     *
     * @param handler
     * @param context
     */
    public BaseResponseHandler(Handler handler, Context context) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Only responses from the one fixed endpoint URL below have their Set-Cookie headers stored.
     * Any other URL gets AppState.loginCookie stored for it instead. So does that URL when no
     * Set-Cookie header arrived. A null URI stores nothing.
     */
    private void saveCookies(Header[] headers) {
        // Becomes true only when the fixed endpoint URL returned at least one Set-Cookie header.
        boolean bHaveCookie = false;
        URI uri = getRequestURI();
        if (uri != null) {
            String url = uri.toString();
            if (!TextUtils.isEmpty(url) && url.equals(ActionRequester.apiUrl()) && headers != null) {
                for (Header header : headers) {
                    // The header name is lowercased before the comparison, so "Set-Cookie" and
                    // "SET-COOKIE" both match.
                    if (header != null && header.getName().toLowerCase().equals("set-cookie")) {
                        bHaveCookie = true;
                        ApiCookieStore.getInstance().setCookie(url, header.getValue());
                        LogUtils.d(TAG, "cookie received");
                    }
                }
                LogUtils.d(TAG, "cookie stored=" + (ApiCookieStore.getInstance().getCookie(url) != null));
            }
            if (!TextUtils.isEmpty(url) && !bHaveCookie) {
                ApiCookieStore.getInstance().setCookie(url, AppState.loginCookie);
            }
        }
    }

    /**
     * resultStr is the server's error text for the String variant and null for both JSON variants.
     */
    public abstract void handleFailure(int statusCode, String resultStr, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resultStr) {
        super.onSuccess(statusCode, headers, resultStr);
        LogUtils.d(TAG, "onSuccess responseString");
        LogUtils.d(TAG, "responseString =" + resultStr);
        // Cookies are stored before handleSuccess runs, so the store is already updated when the
        // subclass reacts.
        saveCookies(headers);
        handleSuccess(resultStr);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        LogUtils.d(TAG, "onFailure String");
        // String.valueOf turns a null message into "null" instead of failing the log call.
        LogUtils.d(TAG, String.valueOf(e.getMessage()));
        // Offline failures go only to handler, never to handleFailure.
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
            // The JSON error body is not passed on: resultStr is null here.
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
            // As with the JSONArray variant, handleFailure gets a null resultStr.
            handleFailure(statusCode, null, e);
        }

    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        LogUtils.d(TAG, "onSuccess JsonArray");
        LogUtils.d(TAG, "response =" + response.toString());
        saveCookies(headers);
        // The parsed array goes to the same Object-typed hook as string and object bodies, so
        // subclasses tell them apart by type.
        handleSuccess(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        LogUtils.d(TAG, "onSuccess JSONObject");
        LogUtils.d(TAG, "response =" + response.toString());
        saveCookies(headers);
        handleSuccess(response);
    }

    @Override
    public void onCacheLoaded(SyncRecord config) {
        // Stored when the cache layer reports a loaded record. This class never reads it.
        this.config = config;
    }

    public abstract void handleSuccess(Object response);

    @Override
    public void onCacheValidChanged(boolean isValid) {
        this.retain = isValid;
    }

    /**
     * Set dialog theme
     * <p/>
     * It will be used when the loading dialog is shown.
     *
     * @param themeResId
     */
    public void setDialogTheme(int themeResId) {
        this.dialogTheme = themeResId;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reassigns the current theme, so a theme set before the request starts is the one used
        // below.
        setDialogTheme(dialogTheme);
        if (this.context != null) {
            // With the default -1 the plain dialog is shown. Any other value is passed as the
            // theme to the text variant.
            if (this.dialogTheme == -1) {
                this.loadingDialog = DialogUtils.showLoadingDialog(this.context);
            } else {
                this.loadingDialog = DialogUtils.showLoadingDialogWithText(this.context, dialogTheme);
            }
            if (this.loadingDialog != null) {
                // forward key events to keyListener
                this.loadingDialog.setOnKeyListener(new DialogKeyForwarder(this));
            }
        }
    }

    @Override
    public void onFinish() {
        // The async client calls this after the success or failure callback, which closes the
        // dialog opened in onStart.
        super.onFinish();
        DialogUtils.dismissDialog(loadingDialog);
    }

}
