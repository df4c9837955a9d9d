package com.lanvovia.sd.mobileclient.model;

import android.graphics.drawable.Drawable;

public class MoniAppFlowInfo {

    /**
     * Keeps the Drawable passed in, not a copy. The field and the accessors share the spelling
     * appPakcageName.
     */
    private Drawable appIcon;
    private String appName;
    private String appPakcageName;
    /**
     * Defaults to 0; this class gives the value no unit.
     */
    private int time;
    private String rxOrTxFlow;
    /**
     * Read and written through isDownLoad and setDownLoad; false until set.
     */
    private boolean isDownLoad;


    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPakcageName() {
        return appPakcageName;
    }

    public String getRxOrTxFlow() {
        return rxOrTxFlow;
    }

    public int getTime() {
        return time;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPakcageName(String appPakcageName) {
        this.appPakcageName = appPakcageName;
    }

    public void setDownLoad(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public void setRxOrTxFlow(String rxOrTxFlow) {
        this.rxOrTxFlow = rxOrTxFlow;
    }

    public void setTime(int time) {
        this.time = time;
    }


}
