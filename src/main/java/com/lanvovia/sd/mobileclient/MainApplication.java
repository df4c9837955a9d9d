package com.lanvovia.sd.mobileclient;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.c.a.a.a.a.b;
import com.c.a.b.a.e;
import com.c.a.b.h;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.services.NetworkTrafficHelper;
import com.lanvovia.sd.mobileclient.services.SdcmccFlowCountService;
import com.lanvovia.sd.mobileclient.ui.desktop.SurfDeskTopService;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {
    private static MainApplication instance = null;
    private com.c.a.b.d_2 imageOptions;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /**
     * 应用包信息
     */
    private static PackageInfo packageInfo;

    public static LoginInfo userBean;

    public static MainApplication getInstance() {
        return instance;
    }

    private void loadPackageInfo() {
        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initImageLoader() {
        imageOptions = new com.c.a.b.f_2().a(true).a(e.EXACTLY).b(true).a();
        File cacheFile = FileUtils.getDirectory(this, PathConfig.imageCacheDir);
        h config = new com.c.a.b.j(getApplicationContext()).a(3).b(4).d(50 * 1024 * 1024).f(500 / 5 * 2)
                .a(com.c.a.b.a.h.LIFO).c(13).a(new b(cacheFile)).a(imageOptions).a().b();
        com.c.a.b.g_2.a().a(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        if (!NetworkTrafficHelper.getInstance(this).isServiceRunning(
                "com.lanvovia.sd.mobileclient.services.SdcmccFlowCountService")) {
            Intent trafficIntent = new Intent(this, SdcmccFlowCountService.class);
            startService(trafficIntent);
        }
        if (!NetworkTrafficHelper.getInstance(this).isServiceRunning(
                "com.lanvovia.sd.mobileclient.ui.desktop.SurfDeskTopService")) {
            Intent deskTopIntent = new Intent(this, SurfDeskTopService.class);
            startService(deskTopIntent);
        }

        initImageLoader();
        loadPackageInfo();
    }

    /**
     * 根据分辨率去缩放当前图像的宽度
     *
     * @param size 原始尺寸
     * @return 返回缩放后的尺寸
     */
    public int scaleWidth(int size) {
        return (int) (getInstance().getScreenWidth() / 480f * size);
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * 提示信息
     *
     * @param msg 信息
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 根据分辨率去缩放当前图像的高度
     *
     * @param size 原始尺寸
     * @return 返回缩放后的尺寸
     */
    public int scaleHeight(int size) {
        return (int) (getInstance().getScreenHeight() / 800f * size);
    }

    /**
     * @param msg 提示信息
     */
    public void showToastLong(String msg) {
        Toast.makeText(getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return VersionName
     */
    public String getVersionName() {
        if (packageInfo == null) {
            loadPackageInfo();
        }
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * @param strRes 提示信息
     */
    public void showToastRes(int strRes) {
        Toast.makeText(getInstance(), getString(strRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * @return 应用数据目录
     */
    public String getDataDir() {
        if (packageInfo == null) {
            loadPackageInfo();
        }
        return packageInfo != null && packageInfo.applicationInfo != null ? packageInfo.applicationInfo.dataDir
                : "";
    }

    /**
     * @return VersionCode
     */
    public int getVersionCode() {
        if (packageInfo == null) {
            loadPackageInfo();
        }
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /**
     * @return 当前手机屏幕宽度
     */
    public int getScreenWidth() {
        return getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return 当前手机屏幕高度
     */
    public int getScreenHeight() {
        return getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @return 当前手机的Density
     */
    public float getDensity() {
        return getInstance().getResources().getDisplayMetrics().density;
    }

    public com.c.a.b.d_2 getDefaultOptions() {
        if (imageOptions == null) {
            imageOptions = new com.c.a.b.f_2().a(true).b(true).a();
        }
        return imageOptions;
    }

    public LoginInfo getUserBean() {
        if (userBean != null) {
            return userBean;
        } else {
            Object userObject = PreferenceHelper.getInstance(this).readObject("mainUserBean");
            if (userObject != null && userObject instanceof LoginInfo) {
                userBean = (LoginInfo) userObject;
                return userBean;
            } else {
                return null;
            }
        }
    }

    public String getUserPhone() {
        return getUserBean() != null ? getUserBean().getPhoneNumber() : null;
    }

    public boolean isLoggedIn() {
        return !AppUtils.isNullOrEmpty(getUserPhone());
    }

    public List getDefaultTimes() {
        List timeList = new ArrayList();
        timeList.add("07:00:00");
        timeList.add("15:00:00");
        timeList.add("23:00:00");
        return timeList;
    }

    public List getAlternateTimes() {
        List timeList = new ArrayList();
        timeList.add("07:00:00");
        timeList.add("15:00:00");
        timeList.add("23:00:00");
        return timeList;
    }
}
