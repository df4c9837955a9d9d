/*
 * Wraps an Android Paint in a public field for drawing code.
 */
package com.lanvovia.sd.mobileclient.model;

import android.graphics.Paint;

/**
 * 绘制单元，持有绘制用的画笔
 *
 */
public class DrawUnit {

    public Paint paint;

    public DrawUnit(Paint paint){
        this.paint = paint;
    }
}
