/*
 * Process-wide singleton that derives a Palette from the current wallpaper and decides whether the
 * wallpaper is mostly light, caching both results. getPalette tries the system WallpaperColors
 * first, then a live-wallpaper path, then decodes the static wallpaper bitmap on older platforms.
 * isLightWallpaper sorts the swatches of the palette it is given by their contrast with white.
 * Both methods use double-checked locking on the class object, so they also serialize against each
 * other. A null palette is recomputed on the next call, while the light/dark answer is cached even
 * when it came from a null palette.
 */
package weather.forecast;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import app.flags.UiUtils;

import com.welrovan.auto.wallpaper.provider.WallpaperProviderUtils;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperPaletteHelper {
    /**
     * volatile so the unlocked first read in getInstance sees a fully constructed object.
     */
    public static volatile WallpaperPaletteHelper instance;

    public static WallpaperPaletteHelper getInstance() {
        if (instance == null) {
            synchronized (WallpaperPaletteHelper.class) {
                if (instance == null) {
                    instance = new WallpaperPaletteHelper();
                }
            }
        }
        return instance;
    }

    public Palette palette = null;
    /**
     * One-slot cache for isLightWallpaper; null means not yet computed, and nothing in this class
     * clears it.
     */
    public final Boolean[] contrastCache = new Boolean[1];

    public final Palette getPalette(Context ctx) {
        Palette palette = this.palette;
        if (palette != null) {
            return palette;
        }
        synchronized (WallpaperPaletteHelper.class) {
            Palette palette2 = this.palette;
            if (palette2 != null) {
                return palette2;
            }

            WallpaperManager wm = WallpaperManager.getInstance(ctx);
            if (UiUtils.isApi33) {
                WallpaperColors colors = wm.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (colors != null && colors.getPrimaryColor() != null) {
                    // The primary color becomes a single swatch with population 5, so this palette
                    // holds exactly one swatch.
                    Palette.Swatch swatch = new Palette.Swatch(colors.getPrimaryColor().toArgb(), 5);
                    List<Palette.Swatch> list = new ArrayList<>();
                    list.add(swatch);
                    this.palette = Palette.from(list);
                }
            }
            if (this.palette != null) {
                return this.palette;
            }

            try {
                // Whatever this branch yields is returned, so a live wallpaper never reaches the
                // bitmap path below.
                if (wm.getWallpaperInfo() != null) {
                    // Live wallpaper: only the system wallpaper colors can be used
                    if (UiUtils.isApi27) {
                        WallpaperColors colors = wm.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                        if (colors != null && colors.getPrimaryColor() != null) {
                            Palette.Swatch swatch2 = new Palette.Swatch(colors.getPrimaryColor().toArgb(), 5);
                            List<Palette.Swatch> list2 = new ArrayList<>();
                            list2.add(swatch2);
                            this.palette = Palette.from(list2);
                        }
                    } else {
                        this.palette = null;
                    }
                    return this.palette;
                }
            } catch (Exception e) {
                this.palette = null;
                return null;
            }

            // Bitmap decoding runs only below API 28, and on API 23–27 only when
            // checkStoragePermission returns 0; otherwise the palette stays null.
            if (Build.VERSION.SDK_INT >= 28 ||
                    (Build.VERSION.SDK_INT >= 23 && WallpaperProviderUtils.checkStoragePermission(ctx) != 0)) {
                this.palette = null;
            } else {
                Bitmap bitmap = null;
                try {
                    if (wm.getWallpaperInfo() == null) {
                        wm.forgetLoadedWallpaper();
                        Drawable drawable = wm.getDrawable();
                        if (drawable != null) {
                            // A drawable that is not a BitmapDrawable throws ClassCastException
                            // here, which the catch turns into a null bitmap and so a null
                            // palette.
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        }
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap == null ||
                        bitmap.isRecycled()) {
                    this.palette = null;
                } else {
                    // clearFilters drops the builder's default filter, so near-black and
                    // near-white colors count as swatches too.
                    this.palette = Palette.from(bitmap).
                            clearFilters().
                            generate();
                }
            }
            return this.palette;
        }
    }


    /**
     * The palette argument matters only until the first answer is cached; later calls ignore it.
     */
    public final boolean isLightWallpaper(Palette palette) {
        Boolean bool = this.contrastCache[0];
        if (bool != null) {
            return bool;
        }
        synchronized (WallpaperPaletteHelper.class) {
            Boolean bool2 = this.contrastCache[0];
            if (bool2 != null) {
                return bool2;
            }

            if (palette == null) {
                this.contrastCache[0] = false;
            } else {
                int darkPopulation = 0;
                int lightPopulation = 0;
                for (Palette.Swatch swatch : palette.getSwatches()) {
                    // -1 is opaque white; a swatch whose opaque color reaches 2:1 contrast against
                    // white adds to the dark population, otherwise to the light one. E.g. dark 30
                    // against light 50 gives true, and an empty swatch list gives 0 against 0,
                    // also true.
                    if (ColorUtils.calculateContrast(-1, ColorUtils.setAlphaComponent(swatch.getRgb(), 255)) >= ((double) 2)) {
                        darkPopulation += swatch.getPopulation();
                        Integer.toHexString(-1);
                    } else {
                        lightPopulation += swatch.getPopulation();
                        Integer.toHexString(-1);
                    }
                }
                this.contrastCache[0] = darkPopulation <= lightPopulation;
            }
        }
        return this.contrastCache[0];
    }

}
