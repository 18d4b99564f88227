package com.android.photos.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tiles.TileManager;

/** A view of a large image in tiles; its renderer's tile manager decodes them in the background. */
public class TiledImageView extends FrameLayout {
    public final Renderer renderer = new Renderer();

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class Renderer {
        public final TileManager tileManager = new TileManager();
    }
}
