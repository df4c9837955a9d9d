/*
 * Holds the drawing parts of one chart column: its index, a text above, a text below and a
 * LineStyle for the bar. ChartText extends LineStyle, so both texts carry a paint style as well as
 * their content.
 */
package com.lanvovia.sd.mobileclient.model;

public class ChartColumn {

    private int index;
    private ChartText toptxtDrawUnit;
    private ChartText bottomgetTxtDrawUnit;
    private LineStyle rectDrawUnit;


    public ChartColumn(){

    }

    public ChartColumn(int index, ChartText toptxtDrawUnit, ChartText bottomgetTxtDrawUnit, LineStyle rectDrawUnit){
        this.index = index;
        this.toptxtDrawUnit = toptxtDrawUnit;
        this.bottomgetTxtDrawUnit = bottomgetTxtDrawUnit;
        this.rectDrawUnit = rectDrawUnit;
    }


    public ChartText getBottomText() {
        return bottomgetTxtDrawUnit;
    }

    public int getDrawIndex() {
        return index;
    }


    /**
     * Returns rectDrawUnit, which setLineStyle writes.
     */
    public LineStyle getBarStyle() {
        return rectDrawUnit;
    }

    public ChartText getTopText() {
        return toptxtDrawUnit;
    }

    public void setBottomText(ChartText bottomgetTxtDrawUnit) {
        this.bottomgetTxtDrawUnit = bottomgetTxtDrawUnit;
    }

    public void setDrawIndex(int index) {
        this.index = index;
    }


    public void setLineStyle(LineStyle rectDrawUnit) {
        this.rectDrawUnit = rectDrawUnit;
    }

    public void setTopText(ChartText toptxtDrawUnit) {
        this.toptxtDrawUnit = toptxtDrawUnit;
    }

    /**
     * setDayLabel writes the same bottom text as setBottomText, and setValueLabel below writes the
     * same top text as setTopText.
     */
    public void setDayLabel(ChartText dayLabel) {
        this.bottomgetTxtDrawUnit = dayLabel;
    }
    public void setValueLabel(ChartText valueLabel) {
        this.toptxtDrawUnit = valueLabel;
    }
}
