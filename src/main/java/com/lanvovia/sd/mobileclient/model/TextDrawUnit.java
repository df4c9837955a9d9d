package com.lanvovia.sd.mobileclient.model;

import android.graphics.Paint;

public class TextDrawUnit extends RectDrawUnit
{

    /**
     * Public, so it can be set directly as well as through setDrawTxtContent; both paths write the
     * same field.
     */
    public String content;//内容

    public TextDrawUnit(Paint paint)
    {
        super(paint);
    }

    public String getDrawTxtContent()
    {
        return content;
    }

    public void setDrawTxtContent(String content)
    {
        this.content = content;
    }

}
