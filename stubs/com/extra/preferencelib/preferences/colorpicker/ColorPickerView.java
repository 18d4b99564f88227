/*
 * Stand-in for the colour-picker preference library (com.extra.preferencelib), which no public
 * registry serves: a saturation/value square, a hue bar beside it and, when alpha is enabled, an
 * alpha bar below; a touch on any of them picks the colour and tells the listener.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] HUES = {0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff, 0xff00ff00,
            0xffffff00, 0xffff0000};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mSatVal = new RectF();
    private final RectF mHue = new RectF();
    private final RectF mAlpha = new RectF();
    private final float mGap;
    private float mHueValue = 0f;
    private float mSat = 0f;
    private float mVal = 0f;
    private int mAlphaValue = 0xff;
    private boolean mAlphaEnabled;
    private OnColorChangedListener mListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = 8 * context.getResources().getDisplayMetrics().density;
        mMarker.setStyle(Paint.Style.STROKE);
        mMarker.setStrokeWidth(mGap / 4);
        mMarker.setColor(Color.WHITE);
    }

    public void setAlphaEnabled(boolean enabled) {
        mAlphaEnabled = enabled;
        requestLayout();
        invalidate();
    }

    public OnColorChangedListener getOnColorChangedListener() {
        return mListener;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(mAlphaValue, new float[]{mHueValue, mSat, mVal});
    }

    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mHueValue = hsv[0];
        mSat = hsv[1];
        mVal = hsv[2];
        mAlphaValue = Color.alpha(color);
        invalidate();
        if (callback && mListener != null) {
            mListener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float bar = mGap * 4;
        float bottom = mAlphaEnabled ? h - bar - mGap : h;
        mSatVal.set(0, 0, w - bar - mGap, bottom);
        mHue.set(w - bar, 0, w, bottom);
        mAlpha.set(0, h - bar, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        int hueColor = Color.HSVToColor(new float[]{mHueValue, 1f, 1f});
        Shader sat = new LinearGradient(mSatVal.left, 0, mSatVal.right, 0, Color.WHITE, hueColor,
                Shader.TileMode.CLAMP);
        Shader val = new LinearGradient(0, mSatVal.top, 0, mSatVal.bottom, Color.WHITE, Color.BLACK,
                Shader.TileMode.CLAMP);
        mPaint.setShader(new ComposeShader(val, sat, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(mSatVal, mPaint);
        mPaint.setShader(new LinearGradient(0, mHue.top, 0, mHue.bottom, HUES, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(mHue, mPaint);
        canvas.drawCircle(mSatVal.left + mSat * mSatVal.width(),
                mSatVal.top + (1 - mVal) * mSatVal.height(), mGap, mMarker);
        float hueY = mHue.top + (1 - mHueValue / 360f) * mHue.height();
        canvas.drawLine(mHue.left, hueY, mHue.right, hueY, mMarker);
        if (mAlphaEnabled) {
            int color = getColor() | 0xff000000;
            mPaint.setShader(new LinearGradient(mAlpha.left, 0, mAlpha.right, 0, color,
                    color & 0x00ffffff, Shader.TileMode.CLAMP));
            canvas.drawRect(mAlpha, mPaint);
            float alphaX = mAlpha.left + (1 - mAlphaValue / 255f) * mAlpha.width();
            canvas.drawLine(alphaX, mAlpha.top, alphaX, mAlpha.bottom, mMarker);
        }
        mPaint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (mSatVal.contains(x, y)) {
            mSat = clamp((x - mSatVal.left) / mSatVal.width());
            mVal = 1 - clamp((y - mSatVal.top) / mSatVal.height());
        } else if (mHue.contains(x, y)) {
            mHueValue = 360f * (1 - clamp((y - mHue.top) / mHue.height()));
        } else if (mAlphaEnabled && mAlpha.contains(x, y)) {
            mAlphaValue = Math.round(255 * (1 - clamp((x - mAlpha.left) / mAlpha.width())));
        } else {
            return super.onTouchEvent(event);
        }
        invalidate();
        if (mListener != null) {
            mListener.onColorChanged(getColor());
        }
        return true;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
