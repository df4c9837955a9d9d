/*
 * Holds one set of data-usage figures that callers fill through setters and read back unchanged.
 * No method here computes, checks or links one figure to another, so remain is never derived from
 * total and used. The jz-prefixed and all-prefixed groups are stored apart from the main total,
 * remain and used.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * Every amount is kept as a string, so any arithmetic needs parsing first; subclasses PackageItem
 * and PackageGroup inherit all of these fields.
 */
public class FlowUsage {

    private String total;
    private String remain;
    private String used;
    private String util;

    /**
     * A second total, remain and used set, written only through its own setters; nothing keeps it
     * in step with the main three.
     */
    private String jzTotal;
    private String jzRemain;
    private String jzUsed;


    /**
     * False until setHasLast(true) is called.
     */
    private boolean hasLast;

    /**
     * Kept as given, not worked out from used and total, so it can disagree with them.
     */
    private String ratePersent;

    public String getRatePersent() {
        return ratePersent;
    }

    public void setRatePersent(String ratePersent) {
        this.ratePersent = ratePersent;
    }

    public String getJzUsed() {
        return jzUsed;
    }

    public void setJzUsed(String jzUsed) {
        this.jzUsed = jzUsed;
    }

    public String getJzRemain() {
        return jzRemain;
    }

    public void setJzRemain(String jzRemain) {
        this.jzRemain = jzRemain;
    }

    public String getJzTotal() {
        return jzTotal;
    }

    public void setJzTotal(String jzTotal) {
        this.jzTotal = jzTotal;
    }

    public boolean isHasLast() {
        return hasLast;
    }

    public void setHasLast(boolean hasLast) {
        this.hasLast = hasLast;
    }

    public String getTotal() {
        return total;
    }

    public String getRemain() {
        return remain;
    }

    public String getUsed() {
        return used;
    }

    /**
     * Aliases: getTotalFlow and setTotalFlow use the same field as getTotal and setTotal, and the
     * used pair matches getUsed and setUsed, so a value set under one name is read under the
     * other.
     */
    public String getTotalFlow() { return total; }
    public void setTotalFlow(String flow) { this.total = flow; }
    public String getUsedFlow() { return used; }
    public void setUsedFlow(String flow) { this.used = flow; }

    public String getUtil() {
        return util;
    }

    public void setTotal(String flow) {
        this.total = flow;
    }

    public void setRemain(String flow) {
        this.remain = flow;
    }

    public void setUsed(String flow) {
        this.used = flow;
    }

    public void setUtil(String util) {
        this.util = util;
    }

    /**
     * False until setShow is called; the field and its getter share the name isShow.
     */
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Held apart from remain; nothing here keeps the two equal.
     */
    private String usable;//可用流量

    public String getUsable() {
        return usable;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    /**
     * Filled only by their own setters; no code here sums other figures into them.
     */
    private String allTotal;
    private String allRemain;

    public String getAllRemain() {
        return allRemain;
    }

    public void setAllRemain(String allRemain) {
        this.allRemain = allRemain;
    }

    public String getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }


}
