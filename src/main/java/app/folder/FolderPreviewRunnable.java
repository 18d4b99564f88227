/*
 * Captures a cell layout, folder info, workspace, folder icon and cell position, and passes them
 * unchanged to FolderIcon.onSnappedToScreen when run. FolderSnapRunnable builds one as the
 * callback for snapToScreenId. cellPos is held by reference, so changes the caller makes to that
 * array are visible at run time.
 */
package app.folder;

import com.gn8.launcher.CellLayout;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.Workspace;
import com.gn8.launcher.folder.FolderIcon;

public final class FolderPreviewRunnable implements Runnable {

    public final FolderIcon folderIcon;
    public final FolderInfo folderInfo;
    public final int[] cellPos;
    public final CellLayout cellLayout;
    public final Workspace workspace;

    public FolderPreviewRunnable(
            CellLayout layout,
            FolderInfo folderInfo,
            Workspace wk,
            FolderIcon folderIcon,
            int[] cellPos) {
        this.folderIcon = folderIcon;
        this.folderInfo = folderInfo;
        this.cellPos = cellPos;
        this.cellLayout = layout;
        this.workspace = wk;
    }

    @Override
    public final void run() {
        FolderIcon.onSnappedToScreen(cellLayout, folderInfo, workspace, folderIcon, cellPos);
    }
}
