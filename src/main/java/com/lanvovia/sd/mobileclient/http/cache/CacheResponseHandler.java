/*
 * Wraps another response handler so that a successful, valid response is saved in the local
 * request cache and a fresh stored response can be replayed. Callers first call applyCache, which
 * runs loadCacheState to read the stored row by reqId and copy its response into cacheEntry. That
 * step also judges freshness from cache time plus keep time. When the caller wants the cache
 * alone, the stored text goes through onSuccess as a 200 reply. For a network reply, onSuccess
 * stores it only when the cache was not fresh and isValidResponse accepts it, then passes it on.
 */
package com.lanvovia.sd.mobileclient.http.cache;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.ReqCacheDao;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URI;

import cz.msebera.android.httpclient.Header;

public class CacheResponseHandler extends AsyncHttpResponseHandler {
    protected AsyncHttpResponseHandler delegate;
    /**
     * reqId must be set, since both lookup and storage key on it.
     */
    protected SyncRecord cacheEntry;
    protected boolean noCache;
    /**
     * Set by loadCacheState; while true, onSuccess does not write the cache, so a replayed cached
     * reply is not stored again.
     */
    protected boolean cacheValid;
    private CacheListener listener;

    /**
     * 对请求结果进行本地数据缓存，网络异常或错误返回都不缓存。 cacheEntry -- 用作缓存的数据记录对象, , 对象内:reqId,reqUrl, reqParams必须有合法值，
     * noCache -- 用户是否指定不使用已有的缓存数据
     */
    public CacheResponseHandler(AsyncHttpResponseHandler delegate, SyncRecord cacheEntry, boolean noCache) {
        this(delegate, cacheEntry, noCache, "UTF-8");
    }

    public CacheResponseHandler(AsyncHttpResponseHandler delegate, SyncRecord cacheEntry, boolean noCache,
                                String encode) {
        super();
        this.setCharset(encode);
        this.delegate = delegate;
        this.cacheEntry = cacheEntry;
        this.noCache = noCache;

        // Cache callbacks fire only when the delegate itself implements CacheListener.
        if (this.delegate != null && this.delegate instanceof CacheListener) {
            this.listener = (CacheListener) this.delegate;
        }
    }

    /**
     * Returns the stored row with the same reqId, or null if there is none; unique() expects at
     * most one row per reqId.
     */
    private SyncRecord queryCacheEntry() {
        QueryBuilder builder = LocalDaoManager.getDaoSession().getReqCacheDao()
                .queryBuilder();
        builder.where(ReqCacheDao.Properties.ReqId.eq(cacheEntry == null ? "" : cacheEntry.getReqId()));

        return (SyncRecord) builder.unique();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A 204 reply or a missing delegate ends here, so neither caching nor the delegate runs.
        if ((statusCode == 204) || delegate == null) {
            return;
        }

        String resp = TextHttpResponseHandler.getResponseString(responseBody, super.getCharset());

        // After a store, the listener hears of the new entry with valid false.
        if (!cacheValid && cacheEntry != null) {
            if (isValidResponse(resp)) {
                cacheEntry.setCacheTime(System.currentTimeMillis());
                cacheEntry.setResponse(resp);
                LocalDaoManager.getDaoSession().getReqCacheDao().insertOrReplace(cacheEntry);
                if (listener != null) {
                    listener.onCacheLoaded(cacheEntry);
                    listener.onCacheValidChanged(false);
                }
            }
        }

        // The delegate gets the raw bytes either way, whether they came from the network or from
        // applyCache.
        delegate.onSuccess(statusCode, headers, responseBody);

        if (cacheValid) {
            Log.i("HttpCacheResponseHandler", "cache=====:" + cacheEntry.getReqId() + "-" + cacheEntry.getReqUrl() + "-" + cacheEntry.getReqParams() + "-" + cacheEntry.getCacheTime()+ "-" + cacheEntry.getKeepTime()+ "-" + cacheEntry.getResponse());

        } else {
            Log.i("HttpCacheResponseHandler", "http=====:" + getRequestURI()+ "-" + resp);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (delegate != null) {
            delegate.onFailure(statusCode, headers, responseBody, error);
        }
    }

    /**
     * Forwarded so the delegate sees the same URI as the wrapper.
     */
    @Override
    public void setRequestURI(URI requestURI) {
        super.setRequestURI(requestURI);
        delegate.setRequestURI(requestURI);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onFinish() {
        delegate.onFinish();
    }

    /**
     * Only the first character after resultCode, within ten places, is checked, and quotes, spaces
     * and colons are skipped. Example: "resultCode":"0" reads quote, colon, quote, then 0, so it
     * is invalid; "resultCode":1 is valid, and a reply without resultCode is valid.
     */
    public boolean isValidResponse(String resp) {
        // An empty response is invalid; a resultCode of 0 marks the response as invalid.
        boolean valid = false;

        if (!AppUtils.isNullOrEmpty(resp)) {
            valid = true;
            if (resp.contains("resultCode")) {
                int pos = resp.indexOf("resultCode");
                pos += "resultCode".length();

                char c = ' ';

                boolean shouldStop = false;
                for (int i = pos; i < pos + 10; i++) {

                    c = resp.charAt(i);
                    switch (c) {
                        case '"':
                            break;
                        case ' ':
                            break;
                        case ':':
                            break;
                        case '0':
                            valid = false;
                            shouldStop = true;
                            break;
                        default:
                            shouldStop = true;
                            break;
                    }
                    if (shouldStop) {
                        break;
                    }
                }

            }
        }

        return valid;
    }

    /**
     * Returns whether a fresh cached response exists. When it is fresh and non-empty, the listener
     * is notified. With onlyFetchCache, the stored text is also replayed through onSuccess as
     * status 200 with no headers; without it, the caller still sends the request.
     */
    public boolean applyCache(boolean onlyFetchCache) {
        loadCacheState();

        if (cacheValid && delegate != null) {
            if (cacheEntry != null && !AppUtils.isNullOrEmpty(cacheEntry.getResponse())) {
                if (listener != null) {
                    listener.onCacheLoaded(cacheEntry);
                    listener.onCacheValidChanged(cacheValid);
                }
                if (onlyFetchCache) {
                    try {
                        onSuccess(200, null, cacheEntry.getResponse().getBytes(super.getCharset()));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cacheValid;
    }

    /**
     * Even with noCache set, a stored row's time and response are copied into cacheEntry, but
     * freshness is then forced to false.
     */
    public void loadCacheState() {

        SyncRecord cache = queryCacheEntry();
        if (cache == null) {
            cacheValid = false;
        } else {
            if (cache.getCacheTime() != null && cache.getKeepTime() != null) {
                if (cacheEntry != null) {
                    cacheEntry.setCacheTime(cache.getCacheTime());
                    cacheEntry.setResponse(cache.getResponse());
                }
                if (noCache) {
                    cacheValid = false;
                } else {

                    // The row stays fresh through the expiry millisecond inclusive, using the
                    // stored row's keep time rather than this request's. Example: cacheTime 1000
                    // and keepTime 500 stay fresh until 1500, and a fresh row must still hold a
                    // valid response.
                    Long expireTime = cache.getCacheTime() + cache.getKeepTime();
                    if (System.currentTimeMillis() <= expireTime) {
                        cacheValid = isValidResponse(cache.getResponse());
                    } else {
                        cacheValid = false;
                    }
                }
            } else {
                cacheValid = false;
            }
        }
    }

}
