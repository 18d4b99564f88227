package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.Utilities;
import com.welrovan.auto.wallpaper.gallery.ForwardingCallback;

import edit.listeners.FillToggleListener;

import launcher.launcher.note.R;

/**
 * Edits the icon and label of an app on the home screen: a new label, an image picked and cropped
 * for the icon, or the app's own label and icon back. OK hands the result to the launcher as the
 * _editinfo_action broadcast, for the home screen and, when chosen, the drawer too.
 */
public class EditInfoActivity extends AppCompatActivity {
    static final int REQUEST_CROP = 16;
    private static String sTempDir;

    /** Whether the change applies in the drawer too. */
    public boolean optionChecked;
    public boolean whiteBackground;
    public ImageView iconView;
    public Bitmap iconBitmap;
    public String cropOutputPath;
    public Uri sourceUri;

    private EditText mTitleView;
    private long mIconId;
    private ComponentName mComponentName;
    private boolean mReset;
    private CheckBox mWhiteBackgroundView;

    /** The picked image goes on to the crop (ForwardingCallback), which answers with REQUEST_CROP. */
    private final ActivityResultLauncher<PickVisualMediaRequest> mPickImage =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ForwardingCallback(this, 0));

    /** Where cropped images are written. */
    public static String getTempDir() {
        return sTempDir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sTempDir = getCacheDir().getPath() + "/edit_info";
        setContentView(R.layout.activity_edit_info);
        Intent intent = getIntent();
        mIconId = intent.getLongExtra("icon_id", -1L);
        mComponentName = intent.getParcelableExtra("component_name");
        iconBitmap = intent.getParcelableExtra("icon_bitmap");
        iconView = findViewById(R.id.edit_info_icon);
        iconView.setImageBitmap(iconBitmap);
        originalBitmap = iconBitmap;
        iconView.setOnClickListener(v -> mPickImage.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        mWhiteBackgroundView = findViewById(R.id.edit_info_white_background);
        mWhiteBackgroundView.setOnCheckedChangeListener(new FillToggleListener(this, 0));
        mTitleView = findViewById(R.id.edit_info_title);
        mTitleView.setText(intent.getStringExtra("icon_title"));
        ((CheckBox) findViewById(R.id.edit_info_apply_in_drawer)).setOnCheckedChangeListener(
                (button, isChecked) -> optionChecked = isChecked);
        findViewById(R.id.edit_info_reset).setOnClickListener(v -> reset());
        findViewById(R.id.edit_info_ok).setOnClickListener(v -> save());
        findViewById(R.id.edit_info_cancel).setOnClickListener(v -> finish());
    }

    /** Shows the app's own label and icon again; OK then drops the ones given to it. */
    private void reset() {
        try {
            PackageManager pm = getPackageManager();
            ActivityInfo info = pm.getActivityInfo(mComponentName, 0);
            mTitleView.setText(info.loadLabel(pm));
            iconBitmap = Utilities.createIconBitmap(info.loadIcon(pm), this);
            iconView.setImageBitmap(iconBitmap);
            originalBitmap = iconBitmap;
            mWhiteBackgroundView.setChecked(false);
            mReset = true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    private void save() {
        String title = mTitleView.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.edit_info_empty_title, Toast.LENGTH_SHORT).show();
            return;
        }
        sendBroadcast(new Intent("_editinfo_action").setPackage(getPackageName())
                .putExtra("icon_id", mIconId)
                .putExtra("icon_title", title)
                .putExtra("icon_bitmap", whiteBackground ? whiteBackgroundBitmap : iconBitmap)
                .putExtra("isApplyInDrawer", optionChecked)
                .putExtra("isReset", mReset)
                .putExtra("component_name", mComponentName));
        finish();
    }

    /** The cropped image becomes the icon. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                iconBitmap = bitmap;
                iconView.setImageBitmap(bitmap);
                originalBitmap = bitmap;
                mWhiteBackgroundView.setChecked(false);
                mReset = false;
            }
        }
    }

    /** The icon as it came in, and the icon on a white background when that option is on. */
    public Bitmap originalBitmap;
    public Bitmap whiteBackgroundBitmap;
}
