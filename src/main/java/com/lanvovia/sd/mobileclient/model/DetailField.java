/*
 * Pairs a bill column title with the field name it stands for.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 账单的标题
 *
 */
public class DetailField {


    private String title;//账单标题

    private String prop;//账单标题对应的字段


    /**
     * Returns prop, the same value as getProp.
     */
    public String getKey() {
        return prop;
    }

    public String getProp() {
        return prop;
    }



    public String getTitle() {
        return title;
    }



    public void setProp(String prop) {
        this.prop = prop;
    }



    public void setTitle(String title) {
        this.title = title;
    }


}
