/*
 * Holds the colour, label and percent of one pie slice, plus a shared palette of five colours for
 * callers to choose from.
 */
package com.lanvovia.sd.mobileclient.model;

import android.graphics.Color;

/**
 * 饼状图绘制的Item bean类
 *
 */
public class PieSlice {
    /**
     * Parsed once at class load; valid indexes are 0 to 4.
     */
    public static final int[] COLORS = {Color.parseColor("#A4C52B"), Color.parseColor("#ED0C4C"), Color.parseColor("#969696"),
            Color.parseColor("#1C60BD"), Color.parseColor("#31B2C9")};

    private int mDrawcolor;//绘制的颜色

    private String mTypeName;//绘制的文字

    /**
     * Defaults to 0; no range is enforced.
     */
    private float mPercent;

    public int getDrawColor() {
        return mDrawcolor;
    }

    public float getPercent() {
        return mPercent;
    }

    public String getTypeName() {
        return mTypeName;
    }

    /**
     * setColor fills the field getDrawColor returns, and setLabel fills the one getTypeName
     * returns.
     */
    public void setColor(int drawcolor) {
        this.mDrawcolor = drawcolor;
    }

    public void setPercent(float percent) {
        this.mPercent = percent;
    }

    public void setLabel(String typeName) {
        this.mTypeName = typeName;
    }

}
