/*
 * A single Parcelable.Creator serves eight parcelable types, picking the one to build from the
 * type code fixed at construction. createFromParcel and newArray switch on the same codes, 0
 * through 6, and any other code falls through to ComponentKey, so the two methods must stay in
 * step when a code is added. Most types read themselves through their own Parcel constructor.
 * FreeStyleAppInfo and WallpaperColorWrap are read field by field here, so their read order must
 * match the order in which the parcel was written.
 */
package app.launcher.task;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.model.DefaultWallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.midelor.clean.model.Cgroup;
import com.midelor.clean.model.Statm;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import common.ResultBase;

import java.util.ArrayList;
import java.util.HashMap;

public final class PolymorphicParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so one instance always builds the same type; codes outside 0 to 6
     * yield ComponentKey.
     */
    public final int type;

    public PolymorphicParcelCreator(int type) {
        this.type = type;
    }
    @Override
    public final Object createFromParcel(Parcel source) {
        switch (type) {
            case 0:
                return new IconStrokeOption(source);
            case 1: {
                FreeStyleAppInfo appInfo = new FreeStyleAppInfo();
                appInfo.position = -1;
                // The parcel holds the position int first and then the ComponentKey; reading them
                // in the other order would misalign the rest of the stream.
                appInfo.position = source.readInt();
                appInfo.componentKey = (ComponentKey) source.readParcelable(ComponentKey.class.getClassLoader());
                return appInfo;
            }
            case 2:
                return new DefaultWallpaperInfo(source);
            case 3:
                return new IconDecOption(source);
            case 4: {
                int n3;
                int i3;
                int key;
                // All three collections are created before any read, so the result never has null
                // collections, even when the parcel carries no color data.
                WallpaperColorWrap info = new WallpaperColorWrap();
                info.mainColors = new ArrayList<Color>();
                info.mainColorInts = new ArrayList<Integer>();
                info.allColors = new HashMap<Integer, Integer>();
                // On this branch the parcel starts with a string. Only when that string contains
                // "WallpaperColors" are the counts read; otherwise the collections stay empty and
                // nothing more is consumed.
                if (ResultBase.isAtLeastOMr1()) {
                    String s3 = source.readString();
                    if (s3 != null && s3.contains("WallpaperColors")) {
                        n3 = source.readInt();
                        // Each main color is one int turned into a Color; a count of 2 consumes
                        // two ints here before the pair count is read.
                        for (i3 = 0; i3 < n3; ++i3) {
                            Color color = Color.valueOf(source.readInt());
                            info.mainColors.add(color);
                        }
                        n3 = source.readInt();
                        // Each entry takes two ints, key then value; a duplicate key keeps the
                        // later value.
                        for (i3 = 0; i3 < n3; ++i3) {
                            int key2 = source.readInt();
                            key = source.readInt();
                            info.allColors.put(key2, key);
                        }
                        info.colorHints = source.readInt();
                    }
                } else {
                    info.mainColors = new ArrayList<Color>();
                    info.mainColorInts = new ArrayList<Integer>();
                    info.allColors = new HashMap();
                    // Without a leading string, colors go into mainColors as Color objects when
                    // isAtLeastO() holds, and stay raw ints in mainColorInts otherwise. Both
                    // layouts then read the same key/value pairs and hints.
                    if (ResultBase.isAtLeastO()) {
                        n3 = source.readInt();
                        for (i3 = 0; i3 < n3; ++i3) {
                            info.mainColors.add(android.graphics.Color.valueOf(source.readInt()));
                        }
                    } else {
                        n3 = source.readInt();
                        for (i3 = 0; i3 < n3; ++i3) {
                            key = source.readInt();
                            info.mainColorInts.add(key);
                        }
                    }
                    // Trace: a parcel of ints 2, c1, c2, 1, k, v, h gives two main colors, one map
                    // entry k→v and colorHints h, consuming seven ints in all.
                    n3 = source.readInt();
                    for (i3 = 0; i3 < n3; ++i3) {
                        key = source.readInt();
                        int value = source.readInt();
                        info.allColors.put(key, value);
                    }
                    info.colorHints = source.readInt();
                }
                info.allColors.size();
                return info;
            }
            case 5:
                return new Cgroup(source);
            case 6:
                return new Statm(source);
        }
        return new ComponentKey(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Must mirror the switch in createFromParcel code for code, so that an array built for a
        // code holds the class built for that code.
        switch (type) {
            case 0:
                return new IconStrokeOption[size];
            case 1:
                return new FreeStyleAppInfo[size];
            case 2:
                return new DefaultWallpaperInfo[size];
            case 3:
                return new IconDecOption[size];
            case 4:
                return new WallpaperColorWrap[size];
            case 5:
                return new Cgroup[size];
            case 6:
                return new Statm[size];
        }
        return new ComponentKey[size];
    }
}
