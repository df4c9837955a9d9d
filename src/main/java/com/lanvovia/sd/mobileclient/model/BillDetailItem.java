package com.lanvovia.sd.mobileclient.model;

/**
 * 账单名称bean
 */
public class BillDetailItem {
    private String name;

    /**
     * Exposed as the query type, while id and name are exposed as getDetailTypeId and
     * getName (also getTitle).
     */
    private String type;

    private String id;

    public String getQueryType() {
        return type;
    }

    public String getDetailTypeId() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
