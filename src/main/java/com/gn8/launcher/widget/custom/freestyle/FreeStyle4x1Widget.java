package com.gn8.launcher.widget.custom.freestyle;

import androidx.annotation.Keep;

/** The free-style widget's 4x1 size: the same apps and shapes in a row. */
@Keep
public class FreeStyle4x1Widget extends FreeStyleWidget {
    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }
}
