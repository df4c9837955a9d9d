/*
 * A RelativeLayout that remembers a height read from its styleable attributes. restoreHeight later
 * writes that height back into its layout params and requests a new layout.
 */
package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lanvovia.sd.mobileclient.R;

public class FreeGrowUpParentRelativeLayout extends RelativeLayout{

    /**
     * -1 means no height was given. Only the two-argument constructor reads the attribute, so the
     * other constructors leave it at -1 and restoreHeight does nothing.
     */
    private int savedHeight = -1;

    public FreeGrowUpParentRelativeLayout(Context context) {
        super(context);
    }

    public FreeGrowUpParentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FreeGrowUpParentRelativeLayout);
        savedHeight = a.getDimensionPixelOffset(0, -1);
        a.recycle();
    }

    public FreeGrowUpParentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void restoreHeight(){
        if(savedHeight != -1){
            // Requires layout params to be set, so the view must already have a parent.
            getLayoutParams().height = savedHeight;
            requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
