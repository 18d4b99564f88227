package com.gn8.launcher;

import androidx.appcompat.app.AppCompatActivity;

import theme.ThemeUtils;

public final class ResourceRefreshRunnable implements Runnable {

    public final ThemeChangeObserver owner;
    public final int mode;

    public ResourceRefreshRunnable(ThemeChangeObserver owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Refreshes the resources of the owner's launcher, using the mode fixed at construction.
        AppCompatActivity appCompatActivity = this.owner.launcher;
        ThemeUtils.refreshResources(appCompatActivity, appCompatActivity.getResources(), this.mode);
    }
}
