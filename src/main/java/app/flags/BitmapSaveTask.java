/*
 * Writes a bitmap as a JPEG at quality 80 into the app-private "image" directory. The file is
 * "wallpaper_cache" when type is 0 and "blur" for any other type, and each run overwrites it. Any
 * failure while opening, compressing or closing is swallowed, so the caller gets no signal.
 */
package app.flags;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaveTask implements Runnable {

  public final int type;

  public final Context context;
  public final Bitmap bitmap;

  public BitmapSaveTask(final Context context, final Bitmap bitmap, final int type) {
    this.type = type;
    this.context = context;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0: {
        final Context context = this.context;
        final Bitmap bitmap = this.bitmap;
        FileOutputStream out = null;
        try {
          final ContextWrapper contextWrapper = new ContextWrapper(context);
          // getDir creates the directory in the app's private storage when it does not exist yet.
          final File dir = contextWrapper.getDir("image", Context.MODE_PRIVATE);
          final File file = new File(dir, "wallpaper_cache");

          out = new FileOutputStream(file);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out); // Compress quality 80
          out.close();
        } catch (Throwable ex) {
          /* Consume */
        }

        // Closes the stream when compress or the first close threw after opening. After a normal
        // run this repeats a close that already happened, which FileOutputStream ignores.
        if (out != null) {
          try {
            out.close();
          } catch (Exception ex) {
            /* Consume */
          }
        }

        break;
      }

      default: {
        final Context context = this.context;
        final Bitmap bitmap = this.bitmap;
        FileOutputStream out = null;
        try {
          final ContextWrapper contextWrapper = new ContextWrapper(context);
          final File dir = contextWrapper.getDir("image", Context.MODE_PRIVATE);
          final File file = new File(dir, "blur");

          out = new FileOutputStream(file);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out); // Compress quality 80
          out.close();
        } catch (Throwable ex) {
          /* Consume */
        }

        if (out != null) {
          try {
            out.close();
          } catch (Exception ex) {
            /* Consume */
          }
        }
      }
    }
  }
}
