/*
 * Holds one record of a handled business item: its description, operation and finish dates,
 * number, brand type and cost, all kept as text.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 业务办理历史类
 *
 */
public class BisHistoryItem {

    private String proInfo;

    private String operateDate;

    private String finishDate;

    private String bisNum;

    private String brandType;

    private String cost;

    public String getBisNum() {
        return bisNum;
    }

    public String getBrandType() {
        return brandType;
    }

    public String getCost() {
        return cost;
    }

    public String getFinishDate() {
        return finishDate;
    }

    /**
     * Returns operateDate, which setOperateDate writes.
     */
    public String getTime() {
        return operateDate;
    }

    /**
     * Returns proInfo, which setOprBiz writes.
     */
    public String getContent() {
        return proInfo;
    }

    public void setBisNum(String bisNum) {
        this.bisNum = bisNum;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOprBiz(String proInfo) {
        this.proInfo = proInfo;
    }

    @Override
    public String toString() {
        // Labels each value with its field name, not with the accessor names such as getTime or
        // getContent.
        return "BisHistoryItem [proInfo=" + proInfo + ", operateDate=" + operateDate + ", finishDate=" + finishDate + ", bisNum=" + bisNum + ", brandType=" + brandType + ", cost=" + cost + "]";
    }

}
