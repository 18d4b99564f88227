package listener;

import android.widget.RadioGroup;

import com.welrovan.theme.store.WallpaperCropperActivity;

import config.AppConfig;
import launcher.launcher.note.R;

/**
 * Kind 1: the cropper's type buttons set the crop ratio: static is one screen, scroll two screen
 * widths, static-scroll 1.1 screen widths, each one screen high.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final WallpaperCropperActivity activity;
    public final int kind;

    public CheckedChangeListener(WallpaperCropperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.static_type) {
            activity.cropImageView.setAspectRatio(AppConfig.screenWidth, AppConfig.screenHeight);
        } else if (checkedId == R.id.scroll_type) {
            activity.cropImageView.setAspectRatio(AppConfig.screenWidth * 2, AppConfig.screenHeight);
        } else if (checkedId == R.id.static_scroll_type) {
            activity.cropImageView.setAspectRatio((int) (AppConfig.screenWidth * 1.1F), AppConfig.screenHeight);
        }
    }
}
