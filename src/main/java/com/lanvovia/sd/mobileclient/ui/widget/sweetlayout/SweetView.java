/*
 * Draws a white area filling the view below a quadratic curve whose peak rises waveHeight above a
 * baseline. show and hide animate between 0 and baseOffset through listener objects. state, set by
 * these calls, picks how onDraw computes the baseline.
 */
package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import android.animation.ValueAnimator;
import com.lanvovia.sd.mobileclient.R;

public class SweetView extends View {

    private int state = SweetViewState.NONE;

    private Paint paint;

    private Path path;
    /**
     * Height of the curve's control point above the baseline, read on every onDraw.
     */
    int waveHeight;
    /**
     * Dimension resource in pixels. It is both the resting baseline and the animators' upper
     * bound.
     */
    int baseOffset;


    public SweetView(Context context) {
        super(context);
        path = new Path();
        initPaint();
    }

    public SweetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        initPaint();
    }

    public SweetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        path = new Path();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(android.R.color.white));
        baseOffset = getResources().getDimensionPixelSize(R.dimen.sweet_view_base_offset);
    }

    /**
     * Marks the view as SHOWING and runs an 800 ms accelerating animation from 0 to baseOffset. A
     * listener, if set, is told at once, and DelayedShowRunnable is posted 600 ms later.
     */
    public final void show() {//场景动画

        state = SweetViewState.SHOWING;
        if(listener != null){
            listener.onShow();


            postDelayed( new DelayedShowRunnable(this), 600);
        }



        ValueAnimator va = ValueAnimator.ofInt(0, baseOffset);
        va.addUpdateListener(new ShowUpdateListener(this));
        va.setDuration(800);
        va.setInterpolator(new AccelerateInterpolator());
        va.start();
    }

    @SuppressLint("NewApi")
    public final void hide() {
        state = SweetViewState.HIDING;
        ValueAnimator va = ValueAnimator.ofInt(baseOffset  , 0);
        va.addUpdateListener(new HideUpdateListener(this));
        va.addListener(new HideEndListener(this));
        va.setDuration(500);
        va.setInterpolator(new OvershootInterpolator(4.0f));
        va.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        int baseHeight = 0;
        switch (state){
            case SweetViewState.NONE:
                baseHeight = baseOffset;
                break;
            case SweetViewState.SHOWING:
            case SweetViewState.SHOWN:
                // With height 1000 and baseOffset 100, waveHeight 25 gives factor 0 and a baseline
                // of 1000. waveHeight 50 gives (25 × 2 / 100) × 1.3 = 0.65 and a baseline of 415.
                // The factor is capped at 1, which puts the baseline at baseOffset.
                baseHeight = getHeight() - (int) ((getHeight() - baseOffset) * Math.min(1, ((waveHeight - baseOffset / 4) * 2/(double)baseOffset) * 1.3));
                break;
            case SweetViewState.HIDING:
                baseHeight = baseOffset;
                break;
        }



        // The outline starts at the left baseline and curves to the right baseline with its
        // control point in the middle. It then runs down to the bottom corners and back, so the
        // fill covers everything below the curve.
        path.moveTo(0, baseHeight);
        path.quadTo(getWidth()/2, baseHeight - waveHeight, getWidth(), baseHeight);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.lineTo(0, baseHeight);
        canvas.drawPath(path, paint);
    }

    SweetViewListener listener;

    public final void setListener(SweetViewListener listener) {
        this.listener = listener;
    }

}
