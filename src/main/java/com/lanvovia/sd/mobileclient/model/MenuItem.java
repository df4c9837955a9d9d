/*
 * One list row with a Drawable icon, two text fields shown as subtitle and title, a detail string,
 * an int count and a selection flag. The accessor names differ from the field names, so go by the
 * pairs below when reading or writing.
 */
package com.lanvovia.sd.mobileclient.model;

import android.graphics.drawable.Drawable;

public class MenuItem {

    private Drawable appIcon;
    private String appName;
    private String appPakcageName;
    private int time;
    private String rxOrTxFlow;
    /**
     * Read and written through isSelected and setSelected; false until set.
     */
    private boolean isDownLoad;


    public Drawable getIcon() {
        return appIcon;
    }

    /**
     * Returns appName; getTitle below returns appPakcageName instead.
     */
    public String getSubtitle() {
        return appName;
    }

    public String getTitle() {
        return appPakcageName;
    }

    /**
     * Returns rxOrTxFlow, written by setDetail.
     */
    public String getDetail() {
        return rxOrTxFlow;
    }

    /**
     * Returns the time field, 0 until setCount is called.
     */
    public int getCount() {
        return time;
    }

    public boolean isSelected() {
        return isDownLoad;
    }

    public void setIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setSubtitle(String appName) {
        this.appName = appName;
    }

    public void setTitle(String appPakcageName) {
        this.appPakcageName = appPakcageName;
    }

    public void setSelected(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public void setDetail(String rxOrTxFlow) {
        this.rxOrTxFlow = rxOrTxFlow;
    }

    public void setCount(int time) {
        this.time = time;
    }


}
