/*
 * Holds one consume item of a bill: an id, a type name, an amount as text, an icon value and a
 * percentage as text. Amount and name are reached through alias names: setFee writes bill, which
 * getMoney and getAmount both return.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 封装账单详情实体类
 *
 */
public class BillConsumeItem {

    private Long id;
    private String consumeType;
    /**
     * 账单金额
     */
    private String bill;
    /**
     * 类型图标
     */
    private Integer img;
    /**
     * 占用百分比
     */
    private String percent;

    public BillConsumeItem() {
    }

    public BillConsumeItem(Long id, String consumeType, String bill, Integer img, String percent) {
        this.id = id;
        this.consumeType = consumeType;
        this.bill = bill;
        this.img = img;
        this.percent = percent;
    }

    public String getMoney() {
        return bill;
    }

    public String getAmount() {
        return bill;
    }

    /**
     * Returns consumeType, which setName writes.
     */
    public String getName() {
        return consumeType;
    }

    /**
     * Unboxes id to long, so it throws NullPointerException on an instance made by the no-argument
     * constructor until setId is called.
     */
    public long getId() {
        return id;
    }

    public Integer getImg() {
        return img;
    }

    public String getPercent() {
        return percent;
    }

    public void setFee(String bill) {
        this.bill = bill;
    }

    public void setName(String consumeType) {
        this.consumeType = consumeType;
    }

    /**
     * With an int or long argument, Java picks this overload by widening before boxing; both
     * overloads store into the same Long field.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

}
