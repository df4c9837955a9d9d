/*
 * Tracks files in cacheDir within a file-count limit and a byte limit, deleting the file with the
 * oldest stored timestamp whenever either limit would be exceeded. The constructor starts a
 * ScanTask thread that fills fileTimes, totalSize and fileCount from files already on disk, so
 * these may still be empty or zero right after construction. recordFile evicts as needed, then
 * adds a file's size and stamps it; touchFile refreshes a stamp so that file is evicted later.
 */
package com.lanvovia.sd.mobileclient.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * File cache kept in a directory that is passed in on creation, limited by maxSize
 * and maxCount.  When the cache size or file count is about to go over the limit,
 * the oldest files are evicted first.
 */
public class FileCache {
    protected File cacheDir;
    private final long maxSize;
    private final int maxCount;
    final PreferenceHelper source;
    /**
     * Maps each tracked File to the timestamp used for eviction; a synchronized map, because
     * ScanTask's thread writes to it too.
     */
    final Map fileTimes;
    final AtomicLong totalSize;
    final AtomicInteger fileCount;

    FileCache(PreferenceHelper pref, File uri, long size, int times) {
        source = pref;
        fileTimes = Collections.synchronizedMap(new HashMap());
        cacheDir = uri;
        maxSize = size;
        maxCount = times;
        totalSize = new AtomicLong();
        fileCount = new AtomicInteger();
        scanExistingFiles();
    }

    /**
     * Sets both the on-disk modification time and the stored timestamp to now, making this file
     * the newest and last in eviction order.
     */
    File touchFile(String path) {
        File f = fileForKey(path);
        Long n = System.currentTimeMillis();
        f.setLastModified(n);
        fileTimes.put(f, n);
        return f;
    }

    private void scanExistingFiles() {
        Thread t = new Thread(new ScanTask(this));
        t.start();
    }

    void recordFile(File file) {
        // evict the oldest files until both the count and the size limit are kept
        int count = fileCount.get();
        // Evicts until one more file fits within maxCount; e.g. with maxCount 3 and 3 files, one
        // eviction brings the count to 2 before it is raised back to 3.
        while (count + 1 > maxCount) {
            long freed = evictOldest();
            totalSize.addAndGet(-freed);
            count = fileCount.addAndGet(-1);
        }
        fileCount.addAndGet(1);
        long size = fileSize(file);
        long total = totalSize.get();
        // Then evicts by size: with maxSize 100, 80 bytes stored and a 30-byte file, files are
        // removed until the total plus 30 is at most 100.
        while (total + size > maxSize) {
            long freed = evictOldest();
            total = totalSize.addAndGet(-freed);
        }
        totalSize.addAndGet(size);
        Long timestamp = System.currentTimeMillis();
        file.setLastModified(timestamp);
        fileTimes.put(file, timestamp);
    }

    private long evictOldest() {
        if (fileTimes.isEmpty()) {
            // With nothing tracked there is nothing to free, so 0 is returned.
            return 0;
        }
        File oldestFile = null;
        Long oldestTime = null;
        Set entries = fileTimes.entrySet();
        // Iterating a synchronizedMap's views requires holding the map's own lock, otherwise
        // another thread could change it mid-loop.
        synchronized (fileTimes) {
            for (Object entry1 : entries) {
                Map.Entry entry = (Map.Entry) entry1;
                if (oldestFile == null) {
                    oldestFile = (File) entry.getKey();
                    oldestTime = (Long) entry.getValue();
                } else {
                    Long storedTime = (Long) entry.getValue();
                    if (storedTime < oldestTime) {
                        oldestFile = (File) entry.getKey();
                        oldestTime = storedTime;
                    }
                }
            }
        }
        long fileSize = fileSize(oldestFile);
        // The entry is dropped only if the delete succeeds; the size is returned either way.
        if (oldestFile.delete()) {
            fileTimes.remove(oldestFile);
        }
        return fileSize;
    }

    long fileSize(File file) {
        return file.length();
    }

    File fileForKey(String key) {
        // Files are named by the key's hashCode in decimal, e.g. key "a" maps to cacheDir/97, so
        // keys with equal hash codes share one file.
        File file = new File(cacheDir, new StringBuilder(String.valueOf(key.hashCode())).toString());
        return file;
    }

    final boolean remove(String key) {
        // touchFile resolves the file and also writes a fresh timestamp into fileTimes before the
        // delete.
        File file = touchFile(key);
        boolean result = file.delete();
        return result;
    }
}
