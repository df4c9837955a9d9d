/*
 * Pairs a month string with a usage string, both stored as given; setFlow writes the value
 * getUsage returns.
 */
package com.lanvovia.sd.mobileclient.model;

public class MonthUsage {

    public String getUsage() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    private String flow;
    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

}
