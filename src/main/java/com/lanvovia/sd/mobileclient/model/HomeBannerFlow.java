/*
 * Holds four display strings for a home banner: remaining money, remaining flow, its percent and
 * used money. Values are stored as text and returned unchanged, with no parsing.
 */
package com.lanvovia.sd.mobileclient.model;

public class HomeBannerFlow {

    private String remainMoney;
    private String remainFlowPercent;
    private String usedMoney;

    public String getRemainFlow() {
        return remainFlow;
    }

    public String getRemainFlowPercent() {
        return remainFlowPercent;
    }

    public void setRemainFlowPercent(String remainFlowPercent) {
        this.remainFlowPercent = remainFlowPercent;
    }

    public String getRemainMoney() {
        return remainMoney;
    }

    public String getUsedMoney() {
        return usedMoney;
    }

    public void setRemainFlow(String remainFlow) {
        this.remainFlow = remainFlow;
    }

    public void setRemainMoney(String remainMoney) {
        this.remainMoney = remainMoney;
    }

    public void setUsedMoney(String usedMoney) {
        this.usedMoney = usedMoney;
    }

    /**
     * Declared after the accessors but used by getRemainFlow and setRemainFlow like the other
     * fields.
     */
    private String remainFlow;


}
