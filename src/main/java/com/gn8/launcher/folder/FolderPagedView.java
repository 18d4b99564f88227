package com.gn8.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The page area of an open folder; a click on its empty space closes the folder. */
public class FolderPagedView extends FrameLayout {

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes the Folder this view sits in, if any. */
    public static void onFolderClicked(FolderPagedView view) {
        for (android.view.ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof Folder) {
                ((Folder) p).close();
                return;
            }
        }
    }
}
