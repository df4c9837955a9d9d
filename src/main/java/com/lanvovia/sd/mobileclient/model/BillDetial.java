/*
 * Holds one bill line: a fee time, a percent, a package name, a month-used figure and an int image
 * value. It has no explicit constructor, so each field is filled through its setter.
 */
package com.lanvovia.sd.mobileclient.model;

public class BillDetial {

    private String feeTime;
    /**
     * Kept as text and never parsed or checked here.
     */
    private String percent;
    private String packageName;
    private String monthUsed;
    
    /**
     * Stays 0 until setImg is called.
     */
    private int img;
    
    public String getFeeTime() {
        return feeTime;
    }

    public int getImg() {
        return img;
    }

    public String getMonthUsed() {
        return monthUsed;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPercent() {
        return percent;
    }

    public void setFeeTime(String feeTime) {
        this.feeTime = feeTime;
    }
    public void setImg(int img) {
        this.img = img;
    }

    public void setMonthUsed(String monthUsed) {
        this.monthUsed = monthUsed;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }


}
