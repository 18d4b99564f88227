package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import e2.y1_2;

import f1.h_2;

import i1.h0;

import o1.a_2;

import bitmap.b;

public class SvgDrawableTranscoder implements b {

    /**
     * Renders the parsed SVG into a Picture and wraps it in a PictureDrawable.
     */
    @Override
    public final h0 e(h0 resource, h_2 options) {
        y1_2 svg = (y1_2) resource.get();
        Picture picture = svg.e(null);
        PictureDrawable drawable = new PictureDrawable(picture);

        return new a_2(drawable);
    }

}
