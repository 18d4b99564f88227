package tiles;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.LongSparseArray;

import androidx.core.util.Pools;

import app.callbacks.CallbackHolder;

/**
 * The tiles of a TiledImageView. The decoder thread takes tiles off decodeQueue, decodes their part
 * of source and puts them on uploadQueue; free tiles wait on recycleQueue. activeTiles are the
 * tiles in view, tileRange the part of the image they cover. The queues are guarded by queueLock.
 */
public final class TileManager {
    public static final Pools.SynchronizedPool<Tile> tilePool = new Pools.SynchronizedPool<>(64);

    public final Object queueLock = new Object();
    public final CallbackHolder decodeQueue = new CallbackHolder(null, 0);
    public final CallbackHolder uploadQueue = new CallbackHolder(null, 0);
    public final CallbackHolder recycleQueue = new CallbackHolder(null, 0);
    public final LongSparseArray<Tile> activeTiles = new LongSparseArray<>();
    public final Rect tileRange = new Rect();
    public volatile boolean released;
    public BitmapRegionDecoder source;
    public final Thread decoderThread = new Thread(this::decodeTiles, "TileDecoder");

    public TileManager() {
        decoderThread.start();
    }

    private void decodeTiles() {
        while (!released) {
            Tile tile;
            synchronized (queueLock) {
                tile = (Tile) decodeQueue.getTarget();
                if (tile == null) {
                    try {
                        queueLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                decodeQueue.setTarget(tile.next);
            }
            tile.bitmap = source.decodeRegion(tile.rect, null);
            synchronized (queueLock) {
                uploadQueue.addNode(tile);
            }
        }
    }
}
