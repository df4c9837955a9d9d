/*
 * Receives a file download for TaskService. When the downloaded file is not empty, it copies
 * wel.jpg from the sdcard image directory to the files directory and records the pending name and
 * path in CachedPhoneStore. setPendingName and setPendingPath must be called before the download
 * completes, because onSuccess saves whatever the fields hold at that moment, null if never set.
 * Failures, empty files and completion are only logged.
 */
package com.lanvovia.sd.mobileclient.services;

import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CachedPhoneStore;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.io.File;

import cz.msebera.android.httpclient.Header;

class WelcomeImageDownloadHandler extends FileAsyncHttpResponseHandler {

    final TaskService service;
    private String pendingPath;
    private String pendingName;

    public WelcomeImageDownloadHandler(TaskService service, File file) {
        super(file);
        this.service = service;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        Log.i("GFH", "i=========================" + statusCode + ";" + file.getPath());
        // A zero-length file counts as a failed download and leaves the stored name and path
        // unchanged.
        if (file.length() > 0) {
            Log.i("GFH", "下载成功");
            // copy 文件，保存图片文件到真实路径
            AppUtils.copyFile(PathConfig.sdcardImageDir + "/" + "wel.jpg", PathConfig.sdcardFilesDir + "/" + "wel.jpg");
            // 保存名称和路径
            CachedPhoneStore.getInstance().saveName(pendingName);
            CachedPhoneStore.getInstance().savePath(pendingPath);

        } else {
            Log.i("GFH", "下载失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        LogUtils.log(TaskService.TAG, "==========onFailure============" + throwable.getMessage());
        Log.i("GFH", "o走到失败里面来了---------------");
    }

    /**
     * 等着下载的任务的路径
     */
    public void setPendingPath(String path) {
        this.pendingPath = path;
    }

    /**
     * 等着下载的任务的名称
     */
    public void setPendingName(String name) {
        this.pendingName = name;
    }

    @Override
    public void onFinish() {
        Log.i("GFH", "下载结束了----------------------------------");
    }
}
