package tiles;

import android.graphics.Bitmap;
import android.graphics.Rect;

import chain.ChainNode;

/** One tile of a TiledImageView: the part of the image in rect, once decoded into bitmap. */
public final class Tile extends ChainNode {
    public final Rect rect = new Rect();
    public Bitmap bitmap;

    /** Forgets the tile's place and its link in a queue. */
    public void reset() {
        rect.setEmpty();
        next = null;
    }

    /** Frees the bitmap and hands the tile back to the pool. */
    public void recycle() {
        bitmap.recycle();
        bitmap = null;
        TileManager.tilePool.release(this);
    }
}
