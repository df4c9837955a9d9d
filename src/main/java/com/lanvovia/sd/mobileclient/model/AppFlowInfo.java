/*
 * Holds the traffic figures for one app: an icon, a name, an id, a total, and upload and download
 * amounts split between mobile and Wi-Fi. Every value is stored as set, so the total is never
 * worked out from the four split amounts. The getters named 4G return the mobile fields.
 */
package com.lanvovia.sd.mobileclient.model;

import android.graphics.drawable.Drawable;

public class AppFlowInfo {

    /**
     * Fields have package access, so classes in this package can read and write them without the
     * setters.
     */
    Drawable icon;
    String appName;
    /**
     * Set on its own through setTotalFlow and never derived from the four fields below.
     */
    float totalFlow;
    float uploadMobile, downloadMobile, uploadWiFi, downloadWiFi;
    int appId;

    public AppFlowInfo() {

    }

    /**
     * Returns the value stored by setAppId.
     */
    public int getUid() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public float getDownloadFlow4G() {
        return downloadMobile;
    }

    public float getDownloadFlowWiFi() {
        return downloadWiFi;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getTotalFlow() {

        return totalFlow;
    }

    /**
     * getFlow and getTraffic both return totalFlow, as getTotalFlow does.
     */
    public float getFlow() { return totalFlow; }
    public float getTraffic() { return totalFlow; }
    /**
     * Returns uploadMobile, the value set by setUploadMobile.
     */
    public float getUploadFlow4G() {
        return uploadMobile;
    }

    public float getUploadFlowWiFi() {
        return uploadWiFi;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadMobile(float downloadMobile) {
        this.downloadMobile = downloadMobile;
    }

    public void setDownloadWiFi(float downloadWiFi) {
        this.downloadWiFi = downloadWiFi;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTotalFlow(float totalFlow) {
        this.totalFlow = totalFlow;
    }

    public void setUploadMobile(float uploadMobile) {
        this.uploadMobile = uploadMobile;
    }

    public void setUploadWiFi(float uploadWiFi) {
        this.uploadWiFi = uploadWiFi;
    }

}
