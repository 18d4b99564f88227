/*
 * Records Glide load paths keyed by their data, resource and transcode classes. When a caller
 * passes null instead of a path, it stores one shared default path.
 */
package app.wallpaper.registry;

import androidx.collection.ArrayMap;

import bitmap.IdentityEncoder;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterRegistry {
  /**
   * An Object-typed path with a single decode path that has no decoders and a unit transcoder.
   */
  public static final LoadPath DEFAULT_CONVERTER =
      new LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  UnitTranscoder.get(),
                  null)),
          null);
  public final ArrayMap map = new ArrayMap();
  public final AtomicReference ref = new AtomicReference();

  public final void register(
      Class dataClass,
      Class resourceClass,
      Class transcodeClass,
      LoadPath loadPath) {
    // Locking the map serialises writers, since ArrayMap is not thread-safe. Registering the same
    // class triple again replaces the earlier path.
    synchronized (this.map) {
      this.map.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass),
          loadPath == null ? DEFAULT_CONVERTER : loadPath);
    }
  }
}
