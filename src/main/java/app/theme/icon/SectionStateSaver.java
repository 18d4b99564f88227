package app.theme.icon;

import android.os.Bundle;

import java.util.function.Consumer;

import wallpaper.picker.SectionController;

/** Lets each section of the Customize screen keep its state in the fragment's bundle. */
public final class SectionStateSaver implements Consumer {
    public final Bundle bundle;

    public SectionStateSaver(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void accept(Object section) {
        ((SectionController) section).onSaveInstanceState(bundle);
    }
}
