package com.welrovan.sidebar;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import launcher.launcher.note.R;

/**
 * The storage page opened from the sidebar's storage card: free space on the data partition, the
 * number of launchable apps and a ring of the used share, all filled in by StorageInfoTask.
 */
public final class StorageManageActivity extends AppCompatActivity {
    public TextView availableSizeText;
    public TextView installedAppText;
    public ImageView storageImage;
    public StorageRingDrawable storageDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_manage);
        availableSizeText = findViewById(R.id.storage_available_size);
        installedAppText = findViewById(R.id.storage_installed_app);
        storageImage = findViewById(R.id.storage_ring);
        storageDrawable = new StorageRingDrawable(getResources().getDisplayMetrics().density * 12);
        storageImage.setImageDrawable(storageDrawable);
        new StorageInfoTask(this).execute();
    }
}
