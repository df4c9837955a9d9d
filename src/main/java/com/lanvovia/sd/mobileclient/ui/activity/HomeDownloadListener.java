/*
 * Receives progress and completion callbacks of an async file download started from HomeActivity
 * and drives its update dialog. The first progress callback checks storage against the total size
 * and aborts the download if the card is missing or full; later callbacks update the progress bar
 * and text. On success the file is moved from the temp directory to the target directory and
 * handed to the installer; on failure the download is cancelled and the activity closed.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.InstallHelper;
import com.lanvovia.sd.mobileclient.utils.SdCardUnavailableException;
import com.lanvovia.sd.mobileclient.utils.StorageFullException;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 异步下载东东
 * 
 */
class HomeDownloadListener extends com.loopj.android.http.FileAsyncHttpResponseHandler {
    final HomeActivity activity;
    private final String fileName;
    /**
     * Local file handle deleted after the move on success.
     */
    private final File file;

    HomeDownloadListener(HomeActivity activity, File param,
            String fileName, File file) {
        super(param);
        this.activity = activity;
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // resumeFlag limits the storage check to the first progress callback of a download; every
        // abort path resets it to false so a later download checks again.
        if (!activity.resumeFlag) {
            activity.resumeFlag = true;
            try {
                FileUtils.checkStorage(totalSize);
            } catch (SdCardUnavailableException e) {
                MainApplication.getInstance().showToastLong("SD卡不可用，请检测SD卡");
                activity.downloadTask.cancel(true);
                activity.dismissUpdateDialog();
                activity.resumeFlag = false;
                activity.finish();
                return;
            } catch (StorageFullException e) {
                MainApplication.getInstance().showToastLong("存储空间不足，请清理存储空间！");
                activity.downloadTask.cancel(true);
                activity.dismissUpdateDialog();
                activity.resumeFlag = false;
                activity.finish();
                return;
            }
        }
        // Percentage truncated to int, e.g. 512 of 2048 bytes gives 25; when the total size is
        // zero or unknown the value is -1.
        int progress = (int) (totalSize > 0 ? ((bytesWritten * 1.0) / totalSize) * 100
                : -1d);
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(progress);
        }
        if (activity.messageView != null) {
            activity.messageView.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(100);

        }
        if (activity.messageView != null) {
            activity.messageView.setText("100");
        }
        // 关闭对话框
        activity.dismissUpdateDialog();
        // The move works on paths built from the PathConfig directories and fileName, not on the
        // File passed to this callback.
        FileUtils.moveFile((PathConfig.sdcardTempDir + "/" + fileName),
                PathConfig.sdcardTargetDir + "/" + fileName);
        this.file.delete();
        // 安装
        InstallHelper.getInstance().install(activity,
                PathConfig.sdcardTargetDir + "/" + fileName);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            File file) {
        // Network failure takes the same cleanup as the storage aborts: cancel the task, close the
        // dialog, reset resumeFlag, then toast and finish.
        activity.downloadTask.cancel(true);
        activity.dismissUpdateDialog();
        activity.resumeFlag = false;
        MainApplication.getInstance().showToastLong(
                "网络异常,下载取消!");
        activity.finish();
    }

}
