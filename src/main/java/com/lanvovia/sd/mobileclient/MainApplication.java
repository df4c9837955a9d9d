/*
 * Application singleton holding process-wide state. On creation it starts two background services
 * when they are not already running, sets up Universal Image Loader's caches and loads the package
 * info. It also offers screen-scaling helpers based on a 480x800 layout, toast helpers, and the
 * logged-in user. That user is loaded lazily from PreferenceHelper and cleared by logout.
 * getInstance returns the instance stored in onCreate, so it is null before onCreate runs.
 */
package com.lanvovia.sd.mobileclient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.services.NetworkTrafficHelper;
import com.lanvovia.sd.mobileclient.services.SdcmccFlowCountService;
import com.lanvovia.sd.mobileclient.ui.desktop.SurfDeskTopService;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {
    private static MainApplication instance = null;
    private DisplayImageOptions imageOptions;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /**
     * 应用包信息
     */
    private static PackageInfo packageInfo;

    /**
     * Static cache of the logged-in user, shared across the process; getUserBean fills it on first
     * use and logout clears it.
     */
    public static LoginInfo userBean;

    /** 打开的页面, 退出时一并关闭 */
    public static List<Activity> activityList = new ArrayList<Activity>();

    /** 最多可选的图片数 */
    public static int maxCount = 9;

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Fills the static packageInfo. On NameNotFoundException it stays null, so each getter below
     * tries again on its next call.
     */
    private void loadPackageInfo() {
        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initImageLoader() {
        // Default display options: images are cached in memory and on disk and decoded to exactly
        // the target size.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
        File cacheFile = FileUtils.getDirectory(this, PathConfig.imageCacheDir);
        DiskCache diskCache;
        try {
            // LRU disk cache capped at 50 MB (52,428,800 bytes) and 200 files; 500 / 5 * 2 is 200
            // in integer arithmetic. If this cache cannot be created, the code falls back to an
            // unlimited disk cache in the same directory.
            diskCache = new LruDiskCache(cacheFile, null, DefaultConfigurationFactory.createFileNameGenerator(), 50 * 1024 * 1024, 500 / 5 * 2);
        } catch (IOException e) {
            e.printStackTrace();
            diskCache = new UnlimitedDiskCache(cacheFile);
        }
        // Three loader threads, the newest request served first (LIFO), 13% of available memory
        // for the memory cache, and only one decoded size kept in memory per image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(3).threadPriority(4).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(500 / 5 * 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO).memoryCacheSizePercentage(13).diskCache(diskCache).defaultDisplayImageOptions(imageOptions).denyCacheImageMultipleSizesInMemory().build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already works for anything started below.
        instance = this;
        // The check compares a fully qualified class name given as a string, so this string must
        // change whenever the service class is renamed or moved.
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
        // Scales against a width of 480: on a 1080-pixel-wide screen, scaleWidth(100) is 1080 /
        // 480 * 100 = 225.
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
        // Scales against a height of 800: on a 1920-pixel-high screen, scaleHeight(100) is 1920 /
        // 800 * 100 = 240.
        return (int) (getInstance().getScreenHeight() / 800f * size);
    }

    /**
     * @param msg 提示信息
     */
    public void showToastLong(String msg) {
        Toast.makeText(getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * @return VersionName
     */
    public String getVersionName() {
        // Retries loading when the info is missing; if it is still unavailable, the result is an
        // empty string.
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
    public String getDataDirPath() {
        // Retries loading when the info is missing; the result is an empty string if either the
        // package info or its applicationInfo is still null.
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
        // Retries loading when the info is missing; if it is still unavailable, the result is 0.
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

    public DisplayImageOptions getDefaultOptions() {
        // Fallback for calls made before initImageLoader has run: caching stays on, but without
        // the EXACTLY scale type.
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return imageOptions;
    }

    public LoginInfo getUserBean() {
        // Returns the cached user or else the object stored under mainUserBean. A stored object of
        // another type gives null and is not cached, so the preference is read again on the next
        // call.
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

    public String getMobile() {
        return getUserPhone();
    }

    /**
     * 注销: 清除当前用户及其保存的登录记录
     */
    public void logout() {
        // The phone number is read before userBean is cleared, because the cookie key is built
        // from it as "<phone>cookie".
        String userPhone = getUserPhone();
        if (userPhone != null) {
            PreferenceHelper.getInstance(this).remove(userPhone + "cookie");
        }
        userBean = null;
        PreferenceHelper.getInstance(this).remove("mainUserBean");
        PreferenceHelper.getInstance(this).remove("loginMobile");
    }

    /**
     * @return 山东移动号段(号码前7位), 有序, 取自资源 shandong_segments
     */
    public ArrayList<Long> getShandongSegments() {
        // Copies the integer resource array into Long values in resource order.
        ArrayList<Long> segments = new ArrayList<Long>();
        for (int segment : getResources().getIntArray(R.array.shandong_segments)) {
            segments.add((long) segment);
        }
        return segments;
    }

    public List getDefaultTimes() {
        // A new list is built on each call, so callers may change it freely.
        List timeList = new ArrayList();
        timeList.add("07:00:00");
        timeList.add("15:00:00");
        timeList.add("23:00:00");
        return timeList;
    }

    public List getAlternateTimes() {
        // A new list on each call, holding the same three times as getDefaultTimes.
        List timeList = new ArrayList();
        timeList.add("07:00:00");
        timeList.add("15:00:00");
        timeList.add("23:00:00");
        return timeList;
    }
}
