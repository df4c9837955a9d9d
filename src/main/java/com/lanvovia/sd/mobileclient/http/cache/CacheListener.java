/*
 * Lets a delegate handler hear of cache entries loaded or stored and whether they are fresh.
 */
package com.lanvovia.sd.mobileclient.http.cache;

import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;

public interface CacheListener {
    public void onCacheLoaded(SyncRecord cacheEntry);

    public void onCacheValidChanged(boolean valid);
}
