package com.lanvovia.sd.mobileclient.model;

import android.graphics.Paint;

public class ChartText extends LineStyle
{

    /**
     * Public, so it can be set directly as well as through setText; both paths write the
     * same field.
     */
    public String content;//内容

    public ChartText(Paint paint)
    {
        super(paint);
    }

    public String getText()
    {
        return content;
    }

    public void setText(String content)
    {
        this.content = content;
    }

}
