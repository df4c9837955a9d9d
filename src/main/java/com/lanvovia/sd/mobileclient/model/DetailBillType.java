package com.lanvovia.sd.mobileclient.model;

/**
 * 账单名称bean
 */
public class DetailBillType {
    private String name;

    /**
     * Exposed as the detail type code, while id and name are exposed as getDetailTypeId and
     * getDetailTypeName.
     */
    private String type;

    private String id;

    public String getDetailTypeCode() {
        return type;
    }

    public String getDetailTypeId() {
        return id;
    }

    public String getDetailTypeName() {
        return name;
    }

    public void setDetailTypeCode(String type) {
        this.type = type;
    }

    public void setDetailTypeId(String id) {
        this.id = id;
    }

    public void setDetailTypeName(String name) {
        this.name = name;
    }
}
