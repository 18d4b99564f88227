/*
 * Pairs a replaceable color wrapper with a fixed tint; the no-argument form starts with a null
 * wrapper and tint 0.
 */
package wallpaper.picker;

import com.android.wallpaper.util.WallpaperColorWrap;

public final class WallpaperColorHolder {

   public final Integer tint;
   public WallpaperColorWrap colorWrap;

   public WallpaperColorHolder() {

      this(null, 0);
   }

   public WallpaperColorHolder(WallpaperColorWrap colorWrap, Integer tint) {
      this.colorWrap = colorWrap;
      this.tint = tint;
   }
}
