package com.lanvovia.sd.mobileclient.model;

import java.util.List;

/**
 * 账单数据实体
 *
 */
public class BillListResponse {


    /**
     * getDetailList and setBillList both work on this list, although their names
     * differ from the field; the setter keeps the list passed in.
     */
    private List<BillDetailItem> billTypeList;//账单类别

    public List<BillDetailItem> getDetailList() {
        return billTypeList;
    }

    /**
     * Months listed next to the bill types; null until setMonths is called.
     */
    private List<String> mMonthList;//月份列表

    public List<String> getMonthList() {
        return mMonthList;
    }

    public void setBillList(List<BillDetailItem> billTypeList) {
        this.billTypeList = billTypeList;
    }

    public void setMonths(List<String> mMonthList) {
        this.mMonthList = mMonthList;
    }


}
