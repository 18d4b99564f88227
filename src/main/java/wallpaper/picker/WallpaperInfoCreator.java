/*
 * Parcelable.Creator for four types, chosen by the code given at construction: 0
 * AppResourceWallpaperInfo, 1 NetworkWallpaperInfo, 2 AndroidAppProcess, any other value ProcFile.
 * Both methods use the same mapping, so the array type matches the objects created.
 */
package wallpaper.picker;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.AppResourceWallpaperInfo;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.midelor.clean.model.AndroidAppProcess;
import com.midelor.clean.model.ProcFile;

public final class WallpaperInfoCreator implements Parcelable.Creator {

   public final int type;

   public WallpaperInfoCreator(int i) {
      this.type = i;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.type) {
         case 0:
            AppResourceWallpaperInfo appResourceWallpaperInfo = new AppResourceWallpaperInfo(parcel);
            // These three fields come after whatever the constructor reads, as a string then two
            // ints; the writing side must use that exact order.
            appResourceWallpaperInfo.packageName = parcel.readString();
            appResourceWallpaperInfo.resId = parcel.readInt();
            appResourceWallpaperInfo.thumbResId = parcel.readInt();
            return appResourceWallpaperInfo;
         case 1:
            return new NetworkWallpaperInfo(parcel);
         case 2:
            return new AndroidAppProcess(parcel);
         default:
            return new ProcFile(parcel);
      }
   }

   @Override
   public final Object[] newArray(int i) {
      switch (this.type) {
         case 0:
            return new AppResourceWallpaperInfo[i];
         case 1:
            return new NetworkWallpaperInfo[i];
         case 2:
            return new AndroidAppProcess[i];
         default:
            return new ProcFile[i];
      }
   }
}
