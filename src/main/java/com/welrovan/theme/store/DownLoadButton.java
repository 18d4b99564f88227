/*
 * A button that paints its own centered label and a horizontal progress fill according to
 * downloadState. The constructor loads default backgrounds and text color, lets styled attributes
 * override them, wraps the progress background in a ClipDrawable, and makes the built-in text
 * transparent so that only the label drawn in onDraw shows. Callers change downloadState,
 * downloadProgress and downloadSizeMb and then need the view redrawn; onDraw picks the label and
 * background from those fields on every pass. onMeasure sizes the button from the completed label
 * so its size does not change between states.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.action.ActionClickListener;
import app.theme2.ThemeAttrs;

import launcher.launcher.note.R;

public class DownLoadButton extends AppCompatButton {
    /**
     * This is a clip of the downloaded background. Its level, from 0 to 10000, sets how much of
     * the width shows, starting from the start edge.
     */
    public final ClipDrawable progressDrawable;
    public Drawable normalBackground;
    public Drawable completeBackground;
    public final Paint textPaint;
    public int textColor;
    //current download state
    public int downloadState;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ING = 1;
    public static final int STATE_COMPLETE = 2;
    //download progress
    public int downloadProgress = 0;
    //download file size unit(MB)
    public double downloadSizeMb = 0;

    public ThemeDownloadActivity themeActivity;

    public DownLoadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only attribute indexes 0–3 are read, and each one replaces a resource default: 2 the
        // normal background, 1 the progress fill, 0 the complete background, and 3 the text color.
        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.downloadButton, defStyle, 0);
        Drawable drawable = null;
        int count = ta.getIndexCount();
        normalBackground = getResources().getDrawable(R.drawable.rect_normal_bg);
        drawable = getResources().getDrawable(R.drawable.rect_downloaded_bg);
        completeBackground = getResources().getDrawable(R.drawable.rect_complete_bg);
        textColor = getResources().getColor(R.color.color_white);
        Drawable downloadedDrawable = drawable;
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);
            if (index == 2) {
                normalBackground = ta.getDrawable(index);
            } else if (index == 1) {
                downloadedDrawable = ta.getDrawable(index);
            } else if (index == 0) {
                completeBackground = ta.getDrawable(index);
            } else if (index == 3) {
                // If attribute 3 is absent, textColor keeps the white default.
                textColor = ta.getColor(index, getResources().getColor(R.color.color_white));
            }
        }
        // The TypedArray is recycled only after every index has been read; reading it after
        // recycle is not allowed.
        ta.recycle();
        progressDrawable = new ClipDrawable(downloadedDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        // The built-in text is made transparent so the label painted in onDraw is not drawn twice.
        setTextColor(getResources().getColor(R.color.color_transparent));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // The paint takes the button's own text size, so the measured label and the drawn label
        // match.
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(textColor);
        downloadState = STATE_NORMAL;
        setGravity(Gravity.CENTER);
        setOnClickListener(new ActionClickListener(this, 7));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = null;
        switch (downloadState) {
            case STATE_NORMAL:
                try {
                    // The label is the download string plus the size, so 12.5 gives a suffix of "
                    // (12.5M)". If the string lookup fails, the plain download string is used
                    // instead.
                    text = getResources().getString(R.string.download)+ " ("+downloadSizeMb+"M)";
                } catch (Exception e) {
                    text = getResources().getString(R.string.download);
                }
                // Entering the normal state resets progress and restores full alpha, which the
                // downloading state lowered.
                downloadProgress = 0;
                normalBackground.setAlpha(255);
                setBackgroundDrawable(normalBackground);
                break;
            case STATE_ING:
                text = "Downloading...";
                // While downloading, the normal background is dimmed to alpha 200 and the fill is
                // drawn over it within the same bounds.
                normalBackground.setAlpha(200);
                progressDrawable.setBounds(normalBackground.getBounds());
                // Progress is treated as a percentage. Multiplying by 100 maps 0–100 onto the
                // clip's 0–10000 range, so 40 gives 4000 and shows 40% of the width.
                progressDrawable.setLevel(downloadProgress * 100);
                progressDrawable.draw(canvas);
                break;
            case STATE_COMPLETE:
                text = getResources().getString(R.string.download_complete);
                setBackgroundDrawable(completeBackground);
                break;
            default:
                text = "";
                break;
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The baseline centers the font's top-to-bottom box vertically. With height 100, top −30
        // and bottom 8, it is (100 − 8 − 30) / 2 + 30 = 61.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // x centers the measured text width; for example, width 300 and text 120 start the text at
        // 90.
        canvas.drawText(text, (getMeasuredWidth() - bounds.width()) / 2, baseline, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        Rect rect = new Rect();
        // Sizing always uses the completed label, whatever the current state, so the button keeps
        // one size across states.
        String text = getResources().getString(R.string.download_complete);
        if (!TextUtils.isEmpty(text)) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
        }
        int width = 0;
        int height = 0;
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        } else {
            width = rect.width() + getPaddingLeft() + getPaddingRight();
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else {
            height = rect.height() + getPaddingTop() + getPaddingBottom();
        }

        // The width never drops below the spec size, even when the mode is not EXACTLY. For
        // example, AT_MOST 300 with 120 px of text plus 40 px of padding gives 300. The height
        // uses the text-plus-padding value unless its mode is EXACTLY.
        setMeasuredDimension(Math.max(sizeWidth, width), height);
    }
}
