package com.welrovan.auto.wallpaper.room;

/** Where the wallpapers come from; supportsNext when it can skip to the next one on request. */
public class Source {
    public final String label;
    public final boolean supportsNext;

    public Source(String label, boolean supportsNext) {
        this.label = label;
        this.supportsNext = supportsNext;
    }
}
