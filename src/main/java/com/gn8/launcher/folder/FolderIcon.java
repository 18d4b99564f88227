/*
 * A folder's home-screen icon. applyPreview paints a circle the size of the device icon, scales up
 * to four app bitmaps into a 2 x 2 grid on it, and sets that bitmap and the title as this icon's
 * image and label. The constructor creates the folder's Folder and registers both it and this icon
 * with the FolderInfo, so a contents change refreshes the open panel and the preview. Taps and
 * long presses go to the launcher.
 */
package com.gn8.launcher.folder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.CellLayout;
import com.gn8.launcher.FastBitmapDrawable;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.ShortcutInfo;
import com.gn8.launcher.Workspace;

import launcher.launcher.note.R;

/**
 * A folder on the home screen: a round plate with its first four apps drawn small on it, above
 * the folder's title. A tap opens its Folder.
 */
public class FolderIcon extends BubbleTextView implements FolderInfo.FolderListener {
    private static final int NUM_ITEMS_IN_PREVIEW = 4;

    private final FolderInfo mInfo;
    private final Folder mFolder;

    public FolderIcon(Launcher launcher, FolderInfo info) {
        super(launcher);
        mInfo = info;
        mFolder = new Folder(launcher, info);
        // Both listen to the same FolderInfo, which keeps the open panel and the preview in step
        // with the contents.
        info.addListener(mFolder);
        info.addListener(this);
        setOnClickListener(launcher);
        setOnLongClickListener(launcher);
        applyPreview();
    }

    public Folder getFolder() {
        return mFolder;
    }

    /** Puts a folder icon on its cell once the workspace shows the folder's screen. */
    public static void onSnappedToScreen(CellLayout layout, FolderInfo folderInfo, Workspace workspace, FolderIcon folderIcon, int[] cellPos) {
        // The info takes the cell position before the view is placed, so the stored cell and the
        // icon's one-cell layout params agree.
        folderInfo.cellX = cellPos[0];
        folderInfo.cellY = cellPos[1];
        layout.addViewToCellLayout(folderIcon, -1, (int) folderInfo.id,
                new CellLayout.LayoutParams(cellPos[0], cellPos[1], 1, 1));
        folderIcon.setVisibility(VISIBLE);
    }

    /** Draws the first apps of the folder in a 2 x 2 grid on the plate. */
    private void applyPreview() {
        int size = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().iconSizePx;
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
        plate.setColor(getResources().getColor(R.color.folder_preview_background));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, plate);
        // For a 96 px icon, cell is 32 and margin is (96 - 64) / 2 = 16. The slots then start at
        // 16 and 48 on each axis, centered on the plate.
        int cell = size / 3;
        int margin = (size - 2 * cell) / 2;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Only the first four apps appear, and an empty folder shows the bare plate.
        for (int i = 0; i < Math.min(NUM_ITEMS_IN_PREVIEW, mInfo.contents.size()); i++) {
            Bitmap icon = mInfo.contents.get(i).iconBitmap;
            // An app without a bitmap leaves its slot blank instead of moving later apps forward.
            if (icon == null) continue;
            // Index i goes to column i % 2 and row i / 2, so app 0 is top-left, 1 top-right, 2
            // bottom-left and 3 bottom-right.
            int left = margin + (i % 2) * cell;
            int top = margin + (i / 2) * cell;
            canvas.drawBitmap(icon, null, new Rect(left, top, left + cell, top + cell), paint);
        }
        applyIconAndLabel(new FastBitmapDrawable(preview), mInfo.title, mInfo);
    }

    @Override
    public void onAdd(ShortcutInfo item) {
    }

    @Override
    public void onItemsChanged(boolean animate) {
        applyPreview();
    }
}
