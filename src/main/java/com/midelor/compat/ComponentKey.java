package com.midelor.compat;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import app.launcher.task.PolymorphicParcelCreator;

/**
 * An app's activity for one user: its component and the user it runs as, as the app pickers
 * store and pass it on.
 */
public final class ComponentKey implements Parcelable {
    public static final Creator<ComponentKey> CREATOR = new PolymorphicParcelCreator(7);

    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    public ComponentKey(Parcel source) {
        this.componentName = ComponentName.readFromParcel(source);
        this.user = UserHandle.readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(componentName, dest);
        UserHandle.writeToParcel(user, dest);
    }
}
