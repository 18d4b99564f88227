package com.lib.request.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import i1.c0_2;

import y1.d;

import z1.g;
import z1.j_2;

/**
 * Switches the target view to a software layer when an SVG picture is ready, so that it can be
 * drawn on a {@link android.graphics.Canvas}, and resets the layer type when loading fails.
 */
public class SvgSoftwareLayerSetter implements d {

    @Override
    public final void onLoadFailed(c0_2 e, j_2 target) {
        ((g) target).a_5.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onResourceReady(Object resource, j_2 target) {
        // The cast throws for anything other than a PictureDrawable, so this listener suits SVG
        // loads only.
        PictureDrawable drawable = (PictureDrawable) resource;
        ((g) target).a_5.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


}
