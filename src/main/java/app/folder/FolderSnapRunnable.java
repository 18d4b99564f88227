/*
 * When run, asks the workspace to snap to the folder's screen id. It passes along a
 * FolderPreviewRunnable built from the same five values, so FolderIcon.onSnappedToScreen runs
 * whenever snapToScreenId invokes that runnable.
 */
package app.folder;

import com.gn8.launcher.CellLayout;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.Workspace;
import com.gn8.launcher.folder.FolderIcon;

public final class FolderSnapRunnable implements Runnable {
    public final FolderIcon folderIcon;
    public final Workspace workspace;
    public final FolderInfo folderInfo;
    public final int[] cellPos;
    public final CellLayout cellLayout;

    public FolderSnapRunnable(CellLayout layout, FolderInfo folderInfo, Workspace wk, FolderIcon icon, int[] cellPos) {
        this.folderIcon = icon;
        this.workspace = wk;
        this.folderInfo = folderInfo;
        this.cellPos = cellPos;
        this.cellLayout = layout;
    }

    @Override
    public final void run() {
        workspace.snapToScreenId(
                folderInfo.screenId,
                new FolderPreviewRunnable(cellLayout, folderInfo, workspace, folderIcon, cellPos));
    }
}
