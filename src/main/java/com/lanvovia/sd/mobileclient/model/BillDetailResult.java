/*
 * Pairs a list of DetailField entries with a list of string-to-string maps for a bill detail view.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.List;
import java.util.Map;

public class BillDetailResult {

    private List<DetailField> listDetailBillTitles;
    private List<Map<String, String>> listDetailDatas;

    /**
     * Accessor names differ from the field: getDetails and setItems read and write
     * listDetailDatas.
     */
    public List<Map<String, String>> getDetails() {
        return listDetailDatas;
    }

    /**
     * Returns listDetailBillTitles, the list that setFields writes.
     */
    public List<DetailField> getItems() {
        return listDetailBillTitles;
    }

    public void setItems(List<Map<String, String>> listDetailDatas) {
        this.listDetailDatas = listDetailDatas;
    }

    public void setFields(List<DetailField> listDetailBillTitles) {
        this.listDetailBillTitles = listDetailBillTitles;
    }
}
