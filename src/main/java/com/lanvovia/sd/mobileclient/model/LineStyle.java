/*
 * Adds a width, a colour, a fill colour and a fill flag to the Paint that DrawUnit holds as paint.
 * The colour is mirrored into that Paint on set and read back from it on get.
 */
package com.lanvovia.sd.mobileclient.model;

import android.graphics.Color;
import android.graphics.Paint;

public class LineStyle extends DrawUnit
{

    private float rectUnit;// 柱状图高度
    private int color = Color.parseColor("#ACACAC");// 柱状图画笔颜色
    private int fillColor;//柱状图填充颜色
    private boolean isFill = false;//是否填充

    public LineStyle(Paint paint)
    {
        super(paint);
    }

    public float getStrokeWidth()
    {
        return this.rectUnit;
    }

    /**
     * Returns the Paint's current colour and copies it into the field, so the #ACACAC default is
     * never returned.
     */
    public int getDrawColor()
    {
        color = paint.getColor();
        return color;
    }

    public void setStrokeWidth(float rectUnit)
    {
        this.rectUnit = rectUnit;
    }

    /**
     * Writes both the field and the Paint, so later drawing with paint uses this colour.
     */
    public void setTextColor(int color)
    {
        this.color = color;
        paint.setColor(color);
    }

	/**
	 * Returns fillColor, which is 0 until setLineType is called.
	 */
	public int getLineType() {
		return fillColor;
	}

	public void setLineType(int fillColor) {
		this.fillColor = fillColor;
	}

	public boolean isDashed() {
		return isFill;
	}

	public void setDashed(boolean isFill) {
		this.isFill = isFill;
	}
}
