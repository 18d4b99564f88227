/*
 * An opened folder, built entirely in code: a centered title above a four-column GridLayout filled
 * from the FolderInfo's contents. It opens by adding itself to the launcher's drag layer and
 * closes by removing itself, so having a parent is what counts as open. As a listener of its
 * FolderInfo, it rebuilds the grid in onItemsChanged. In onAdd it writes an added app's column and
 * row to the database.
 */
package com.gn8.launcher.folder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherModel;
import com.gn8.launcher.ShortcutInfo;

import launcher.launcher.note.R;

/**
 * An opened folder over the home screen: its title and its apps in rows of four. Each app added to
 * the folder is stored in the folder's container, at its rank.
 */
public class Folder extends LinearLayout implements FolderInfo.FolderListener {
    private static final int NUM_COLUMNS = 4;

    private final Launcher mLauncher;
    private final FolderInfo mInfo;
    private final TextView mFolderName;
    private final GridLayout mContent;

    public Folder(Launcher launcher, FolderInfo info) {
        super(launcher);
        mLauncher = launcher;
        mInfo = info;
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.folder_background));
        int padding = getResources().getDimensionPixelSize(R.dimen.folder_padding);
        setPadding(padding, padding, padding, padding);
        mFolderName = new TextView(launcher);
        mFolderName.setTextColor(0xFFFFFFFF);
        mFolderName.setTextSize(18);
        mFolderName.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mFolderName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContent = new GridLayout(launcher);
        mContent.setColumnCount(NUM_COLUMNS);
        addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The empty listener makes the panel clickable, so taps on its background are consumed and
        // do not reach the views underneath.
        setOnClickListener(v -> { });
    }

    public FolderInfo getInfo() {
        return mInfo;
    }

    public boolean isOpen() {
        return getParent() != null;
    }

    /** Shows the folder in the middle of the drag layer. */
    public void open() {
        // Opening twice would add a view that already has a parent to the drag layer, and addView
        // throws in that case.
        if (isOpen()) return;
        // The grid is rebuilt before the folder shows, so the title and icons match the current
        // contents.
        onItemsChanged(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mLauncher.getDragLayer().addView(this, lp);
    }

    public void close() {
        if (isOpen()) ((ViewGroup) getParent()).removeView(this);
    }

    /** Stores the app in this folder at the next rank. */
    @Override
    public void onAdd(ShortcutInfo item) {
        int rank = mInfo.contents.indexOf(item);
        // The rank becomes a cell, with column rank % 4 and row rank / 4. For example, rank 6 is
        // stored at column 2, row 1.
        LauncherModel.moveItemInDatabase(mLauncher, item, mInfo.id, 0, rank % NUM_COLUMNS, rank / NUM_COLUMNS);
    }

    /** Lays the apps out again, one icon each. */
    @Override
    public void onItemsChanged(boolean animate) {
        mFolderName.setText(mInfo.title);
        // Every icon is removed and recreated, so any change to the contents rebuilds the whole
        // grid.
        mContent.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.folder_cell_size);
        for (ShortcutInfo item : mInfo.contents) {
            BubbleTextView icon = new BubbleTextView(mLauncher);
            icon.applyFromShortcutInfo(item, false);
            // The launcher handles taps on every app icon in the folder.
            icon.setOnClickListener(mLauncher);
            mContent.addView(icon, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
        }
    }
}
