/*
 * Shows a TextView as a round badge: a filled circle, a thin border ring, a centred label with an
 * optional line of sub text near the bottom, and a progress arc drawn clockwise from the top.
 * onMeasure grows the view into a square so that the ring and arc fit around the text. The fill
 * colour is a ColorStateList that is resolved again on every draw and whenever the drawable state
 * changes. startCountdown posts tickTask on the view's message queue; progress, status and
 * duration have package access so classes in the same package can reach them.
 */
package com.lanvovia.sd.mobileclient.utils.wave;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

/**
 * Border, fill and progress sizes are in pixels; progress is a percentage that sets the arc's
 * sweep.
 */
public class CircleTextProgressbar extends TextView {
    private int borderColor = 0xFF000000;
    private int borderWidth = 2;

    private ColorStateList fillColor = ColorStateList.valueOf(0);
    /**
     * Last fill colour resolved for the drawable state, used only to decide whether a state change
     * needs a redraw.
     */
    private int stateColor;

    private int progressColor = 0xFFFFFFFF;
    private int progressWidth = 8;
    private String subText;

    private Paint paint = new Paint();
    private RectF arcRect = new RectF();

    /**
     * Package-private with no modifier, like the next two fields, so classes in this package can
     * read and change them.
     */
    int progress = 100;
    int status = ProgressState.COUNT;
    long duration = 5 * 1000;


    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleTextProgressbar(Context context, AttributeSet attrs,
                                 int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);

        // Only fillColor is read from XML; the other attributes keep their field defaults. The
        // TypedArray must be recycled after reading.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);
        if (ta.hasValue(R.styleable.CircleTextProgressbar_fillColor)) {
            fillColor = ta.getColorStateList(R.styleable.CircleTextProgressbar_fillColor);
        } else {
            // Without the attribute the fill is colour 0, which is fully transparent.
            fillColor = ColorStateList.valueOf(0);
        }

        stateColor = fillColor.getColorForState(getDrawableState(), 0);
        ta.recycle();
    }

    // Keeps the progress within 0..100
    static int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public final void hideBorder() {
        // Colour 0 makes the ring transparent, but borderWidth still counts in onMeasure and
        // onDraw, so the size and layout stay the same.
        borderColor = 0;
        invalidate();
    }

    public final void setFillColor(@ColorInt int color) {
        // Replaces the whole state list with one colour, so later state changes no longer change
        // the fill.
        this.fillColor = ColorStateList.valueOf(color);
        invalidate();
    }

    public final void setSubText(String text) {
        this.subText = text;
        invalidate();
    }

    public final void resetProgressColor() {
        this.progressColor = 0xFFFFFFFF;
        invalidate();
    }

    public final void narrowProgressWidth() {
        this.progressWidth = 5;
        invalidate();
    }

    public final void startCountdown() {
        // Only the COUNT status restarts the arc from 0; any other status keeps its current
        // progress.
        switch (this.status) {
            case ProgressState.COUNT:
                this.progress = 0;
                break;

            default:
                break;
        }

        // Removing the task before posting it keeps a single pending copy when startCountdown is
        // called more than once.
        removeCallbacks(tickTask);
        post(tickTask);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int color = fillColor.getColorForState(getDrawableState(), 0);
        // Redraws only when the new state really changes the colour, for example when it becomes
        // pressed.
        if (stateColor != color) {
            stateColor = color;
            invalidate();
        }
    }

    private Rect bounds = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);

        // draw background
        float radius = (bounds.height() > bounds.width() ? bounds.width() : bounds.height()) / 2;
        int fillColorNow = fillColor.getColorForState(getDrawableState(), 0);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColorNow);
        // The fill stops borderWidth inside the radius, so the border ring covers its edge.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - borderWidth, paint);

        // draw border
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // A stroke is centred on its path, so an inset of half the width puts the ring's outer
        // edge on the radius.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - borderWidth / 2, paint);

        // This local paint is the TextView's own text paint and hides the field, which is why the
        // arc code below uses this.paint.
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        float textX = bounds.centerX();
        // ascent is negative, so the sub text baseline sits half an ascent above the bottom edge.
        float subTextY = bounds.bottom + paint.ascent() / 2;
        if (!TextUtils.isEmpty(subText)) {
            canvas.drawText(subText, bounds.centerX(), subTextY, paint);
        }
        // Subtracting half of descent plus ascent centres the glyphs vertically around centerY.
        canvas.drawText(getText().toString(), textX, bounds.centerY() - (paint.descent() + paint.ascent()) / 2, paint);

        // draw progress
        this.paint.setColor(progressColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(progressWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);

        int progressW = progressWidth + borderWidth;
        // The arc is inset by half of progressWidth plus borderWidth, which is 5 px with the
        // defaults.
        arcRect.set(bounds.left + progressW / 2, bounds.top + progressW / 2, bounds.right
                - progressW / 2, bounds.bottom - progressW / 2);
        // The sweep starts at 270 degrees, the top of the circle, and uses integer maths; progress
        // 25 gives 90 degrees.
        canvas.drawArc(arcRect, 270, this.progress * 360 / 100, false, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = borderWidth + progressWidth;
        // This adds four times the border width plus the progress width, so 40 px with the
        // defaults.
        w = 2 * w + 2 * w;
        int measuredWidth = getMeasuredWidth();
        measuredWidth = measuredWidth > getMeasuredHeight() ? measuredWidth : getMeasuredHeight();

        // The view is a square using the larger measured side; text measured at 100 by 60 gives
        // 140 by 140.
        setMeasuredDimension(measuredWidth + w, measuredWidth + w);
    }

    /**
     * This field is created before the constructor bodies run, so it exists before any call to
     * startCountdown.
     */
    Runnable tickTask = new CountdownTask(this);

}
