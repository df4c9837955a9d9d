/*
 * Holds one flow-detail record as a mutable bean: a name, amounts with a unit string, start and
 * end time strings, a second set of jz amounts and a hasLast flag. Setters store values as given,
 * with no range or null checks, and getters return them unchanged.
 */
package com.lanvovia.sd.mobileclient.model;

import java.io.Serializable;

/**
 * Serializable and separate from PackageItem. Amounts are boxed Doubles, so each can be null, and
 * unboxing a null throws NullPointerException.
 */
public class FlowDetial implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Read and written through getName and setName.
     */
    private String detialName;
    private Double total;
    private Double remain;
    private Double used;
    private String util;
    private String startTime;
    private String endTime;
    private Double jzTotal;
    /**
     * Kept as a String, while jzTotal and jzUsed are Doubles, so reading it involves no unboxing.
     */
    private String jzRemain;
    private Double jzUsed;
    private boolean hasLast;


    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getName() {
        return detialName;
    }

    public String getEndTime() {
        return endTime;
    }


    public String getJzRemain() {
        return jzRemain;
    }


    public Double getJzTotal() {
        return jzTotal;
    }


    public Double getJzUsed() {
        return jzUsed;
    }


    public Double getRemain() {
        return remain;
    }


    /**
     * getStartDate and getStartTime both return startTime, and getEndDate and getEndTime both
     * return endTime, so either name in a pair reads the same field.
     */
    public String getStartDate() { return startTime; }
    public String getEndDate() { return endTime; }
    public String getStartTime() {
        return startTime;
    }


    public Double getTotal() {
        return total;
    }


    public Double getUsed() {
        return used;
    }


    public String getUnit() {
        return util;
    }


    public boolean isHasLast() {
        return hasLast;
    }


    public void setName(String detialName) {
        this.detialName = detialName;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public void setHasLast(boolean hasLast) {
        this.hasLast = hasLast;
    }


    public void setJzRemain(String jzRemain) {
        this.jzRemain = jzRemain;
    }


    public void setJzTotal(Double jzTotal) {
        this.jzTotal = jzTotal;
    }


    public void setJzUsed(Double jzUsed) {
        this.jzUsed = jzUsed;
    }


    /**
     * Stores into remain, which getRemain returns.
     */
    public void setSurplus(Double remain) {
        this.remain = remain;
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public void setTotal(Double total) {
        this.total = total;
    }


    public void setUsed(Double used) {
        this.used = used;
    }


    /**
     * Stores into util, which getUnit returns.
     */
    public void setUnit(String util) {
        this.util = util;
    }


}
