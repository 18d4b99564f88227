package app.wallpaper.registry;

import androidx.collection.ArrayMap;

import bitmap.IdentityEncoder;

import engine.DecodePath;
import engine.LoadPath;

import keys.WallpaperInfo2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterRegistry {
  /**
   * Shared fallback stored when register gets a null path, so map values are never null.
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
                  new IdentityEncoder(),
                  null)),
          null);
  public final ArrayMap map = new ArrayMap();
  public final AtomicReference ref = new AtomicReference();

  public final void register(
      Class dataClass,
      Class resourceClass,
      Class transcodeClass,
      LoadPath loadPath) {
    // ArrayMap is not thread-safe, so writes lock on the map itself.
    synchronized (this.map) {
      this.map.put(
          new WallpaperInfo2(dataClass, resourceClass, transcodeClass),
          loadPath == null ? DEFAULT_CONVERTER : loadPath);
    }
  }
}
