/*
 * Handles the result of a download into the given file. On success it calls the owner's
 * cancelDownload, moves the file from the temp directory to the target directory under the same
 * name, deletes tempFile and starts the install. On failure it calls cancelDownload and shows a
 * toast.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.InstallHelper;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/** Downloads the upgrade APK for SettingActivity, then installs it. */
class ApkDownloadHandler extends com.loopj.android.http.FileAsyncHttpResponseHandler {
    final SettingActivity owner;
    private final String fileName;
    private final File tempFile;

    ApkDownloadHandler(SettingActivity owner, File file, String fileName, File tempFile) {
        super(file);
        this.owner = owner;
        this.fileName = fileName;
        this.tempFile = tempFile;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        owner.cancelDownload();
        FileUtils.moveFile(PathConfig.sdcardTempDir + "/" + fileName, PathConfig.sdcardTargetDir + "/" + fileName);
        tempFile.delete();
        // The install path is built the same way as the move destination, so both must name the
        // same file.
        InstallHelper.getInstance().install(owner, PathConfig.sdcardTargetDir + "/" + fileName);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        owner.cancelDownload();
        owner.showToast("网络异常,下载取消!");
    }
}
