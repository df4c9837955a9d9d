/*
 * Runs on FileCache's background thread and rebuilds its bookkeeping from files already in
 * cacheDir: each file's size and last-modified time are recorded, then totalSize and fileCount are
 * set to the totals.
 */
package com.lanvovia.sd.mobileclient.utils;

import java.io.File;

class ScanTask implements Runnable {
    final FileCache cache;

    ScanTask(FileCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        int count = 0;
        int totalSize = 0;
        File[] files = this.cache.cacheDir.listFiles();
        // listFiles gives null when the directory is missing or cannot be listed; the counters
        // then stay as they were.
        if (files == null) {
            return;
        }
        for (File file : files) {
            totalSize = (int) (totalSize + this.cache.fileSize(file));
            count++;
            this.cache.fileTimes.put(file, Long.valueOf(file.lastModified()));
        }
        this.cache.totalSize.set(totalSize);
        this.cache.fileCount.set(count);
    }
}
