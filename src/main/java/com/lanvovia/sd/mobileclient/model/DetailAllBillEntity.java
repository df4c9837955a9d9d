package com.lanvovia.sd.mobileclient.model;

import java.util.List;

/**
 * 账单数据实体
 *
 */
public class DetailAllBillEntity {


    /**
     * getListDetailBillType and setListDetailBillType both work on this list, although their names
     * differ from the field; the setter keeps the list passed in.
     */
    private List<DetailBillType> billTypeList;//账单类别

    public List<DetailBillType> getListDetailBillType() {
        return billTypeList;
    }

    /**
     * Months listed next to the bill types; null until setMonthList is called.
     */
    private List<String> mMonthList;//月份列表

    public List<String> getMonthList() {
        return mMonthList;
    }

    public void setListDetailBillType(List<DetailBillType> billTypeList) {
        this.billTypeList = billTypeList;
    }

    public void setMonthList(List<String> mMonthList) {
        this.mMonthList = mMonthList;
    }


}
