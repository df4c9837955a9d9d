package com.lanvovia.sd.mobileclient.model;

import java.util.List;
import java.util.Map;

public class BillDetailData {

    /**
     * Both lists are stored and returned as the same reference.
     */
    private List<DetailBillTitle> listDetailBillTitles;
    private List<Map<String, String>> listDetailDatas;

    /**
     * Accessor names differ from the field: getDetailDatas and setDetailDatas read and write
     * listDetailDatas.
     */
    public List<Map<String, String>> getDetailDatas() {
        return listDetailDatas;
    }

    public List<DetailBillTitle> getListDetailBillTitles() {
        return listDetailBillTitles;
    }

    public void setDetailDatas(List<Map<String, String>> listDetailDatas) {
        this.listDetailDatas = listDetailDatas;
    }

    public void setListDetailBillTitles(List<DetailBillTitle> listDetailBillTitles) {
        this.listDetailBillTitles = listDetailBillTitles;
    }
}
