/*
 * Predicate that casts its argument to FolderInfo.FolderListener and accepts only listeners that
 * are Folder instances.
 */
package com.gn8.launcher;

import com.gn8.launcher.folder.Folder;

import java.util.function.Predicate;

public final class FolderPredicate implements Predicate {

    @Override
    public final boolean test(Object folderListener) {
        return Folder.class.isInstance((FolderInfo.FolderListener) folderListener);
    }
}
