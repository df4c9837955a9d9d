package com.lanvovia.sd.mobileclient.model;

/**
 * Groups the drawing parts of one chart item: a text unit above, a text unit below and a
 * rectangle, tagged with an index.
 */
public class DrawChartData {

    private int index;
    private TextDrawUnit toptxtDrawUnit;
    private TextDrawUnit bottomgetTxtDrawUnit;
    private RectDrawUnit rectDrawUnit;


    /**
     * Leaves the index at 0 and all three units null, so set them before use.
     */
    public DrawChartData(){

    }

    public DrawChartData(int index, TextDrawUnit toptxtDrawUnit, TextDrawUnit bottomgetTxtDrawUnit, RectDrawUnit rectDrawUnit){
        this.index = index;
        this.toptxtDrawUnit = toptxtDrawUnit;
        this.bottomgetTxtDrawUnit = bottomgetTxtDrawUnit;
        this.rectDrawUnit = rectDrawUnit;
    }


    public TextDrawUnit getBottomgetTxtDrawUnit() {
        return bottomgetTxtDrawUnit;
    }

    /**
     * The field is called index but is read and written through getDrawIndex and setDrawIndex.
     */
    public int getDrawIndex() {
        return index;
    }


    public RectDrawUnit getRectDrawUnit() {
        return rectDrawUnit;
    }

    public TextDrawUnit getToptxtDrawUnit() {
        return toptxtDrawUnit;
    }

    public void setBottomgetTxtDrawUnit(TextDrawUnit bottomgetTxtDrawUnit) {
        this.bottomgetTxtDrawUnit = bottomgetTxtDrawUnit;
    }

    public void setDrawIndex(int index) {
        this.index = index;
    }


    public void setRectDrawUnit(RectDrawUnit rectDrawUnit) {
        this.rectDrawUnit = rectDrawUnit;
    }

    public void setToptxtDrawUnit(TextDrawUnit toptxtDrawUnit) {
        this.toptxtDrawUnit = toptxtDrawUnit;
    }

}
