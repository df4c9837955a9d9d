/*
 * Holds one remaining-money float for a money warning, read and set directly.
 */
package com.lanvovia.sd.mobileclient.model;

public class MoneyWarn {
    private float remainMoney;

    public float getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(float remainMoney) {
        this.remainMoney = remainMoney;
    }
}
