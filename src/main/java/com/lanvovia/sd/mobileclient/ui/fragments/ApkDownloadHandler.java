/*
 * Streams an APK download into a file and drives the owning SettingFragment's progress
 * notification. All of that state lives on the owner: the download task, the storage flag, the
 * last shown percentage, the remote views and the notification manager. onProgress checks free
 * space once per download and then refreshes the notification in small random steps. onSuccess
 * moves the file from the temp directory to the target directory and starts installation.
 * onFailure cancels the download and shows a toast.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.InstallHelper;
import com.lanvovia.sd.mobileclient.utils.SdCardUnavailableException;
import com.lanvovia.sd.mobileclient.utils.StorageFullException;

import java.io.File;

import cz.msebera.android.httpclient.Header;

class ApkDownloadHandler extends com.loopj.android.http.FileAsyncHttpResponseHandler {
    final SettingFragment owner;
    private final String fileName;
    private final File tempFile;

    ApkDownloadHandler(SettingFragment owner, File file, String fileName, File tempFile) {
        super(file);
        this.owner = owner;
        this.fileName = fileName;
        this.tempFile = tempFile;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Once the owner's task is cancelled, later progress callbacks are ignored, so the
        // notification keeps its last value.
        if (owner.downloadTask.isCancelled()) {
            return;
        }

        super.onProgress(bytesWritten, totalSize);

        // 开始下载前进行存储空间判断
        if (!owner.storageChecked) {
            // The flag is set before the check, so a failed check cancels the download once
            // instead of repeating on every callback. The check uses the totalSize reported by the
            // first callback.
            owner.storageChecked = true;
            try {
                FileUtils.checkStorage(totalSize);
            } catch (SdCardUnavailableException e) {
                owner.showToast("SD卡不可用，请检测SD卡");
                owner.cancelDownload();
                return;
            } catch (StorageFullException e) {
                owner.showToast("存储空间不足，请清理存储空间！");
                owner.cancelDownload();
                return;
            }
        }

        // The offset is 1 to 5, because Math.random() * 5 + 1 lies in [1, 6) and the cast
        // truncates it. The notification refreshes only when the percentage reaches the last
        // stored value plus the offset. For example, with 40 stored and an offset of 3, it
        // refreshes at 43 or more. When totalSize is 0 or less, the percentage is taken as -1.
        int offset = (int) (Math.random() * 5 + 1);
        if ((int) (totalSize > 0 ? (bytesWritten * 1.0 / totalSize * 100) : -1) >= (owner.progressPercent + offset)) {
            // The text and bar show the percentage stored last time, and the new value is stored
            // only after notify. The displayed figure therefore trails the real one by one step.
            owner.downloadRemoteViews.setTextViewText(R.id.download_apk_progress_text,
                    owner.progressPercent + "%");
            owner.downloadRemoteViews.setProgressBar(R.id.download_apk_progress_bar, 100,
                    owner.progressPercent, false);
            owner.notificationManager.notify(0, owner.downloadNotification);
            owner.progressPercent = (int) (totalSize > 0 ? (bytesWritten * 1.0 / totalSize * 100)
                    : -1);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        owner.downloadRemoteViews.setTextViewText(R.id.download_apk_progress_text,
                "100%");
        owner.downloadRemoteViews.setProgressBar(R.id.download_apk_progress_bar,
                100, 100, false);
        // The 100% state is written into the remote views before cancelDownload is called.
        owner.cancelDownload();

        // 下载完成,更名并安装
        FileUtils.moveFile(PathConfig.sdcardTempDir + "/" + fileName,
                PathConfig.sdcardTargetDir + "/" + fileName);
        tempFile.delete();
        InstallHelper.getInstance().install(owner.context,
                PathConfig.sdcardTargetDir + "/" + fileName);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        owner.cancelDownload();
        owner.showToast("网络异常,下载取消!");
    }
}
