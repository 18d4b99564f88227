package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.welrovan.sidebar.StorageClickListener;

import binding.StorageViewBinding;

/**
 * The sidebar's storage card: used and total space of the data partition with a level bar,
 * filled in by LoadAppsTask (mode 0); a tap opens the storage page.
 */
public class StorageMemoryView extends FrameLayout {
    public StorageViewBinding binding;
    public Drawable progressDrawable;
    public long totalSize;
    public long usedSize;
    public String usedSizeText;

    public StorageMemoryView(Context context) {
        this(context, null);
    }

    public StorageMemoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = StorageViewBinding.inflate(LayoutInflater.from(context), this, true);
        progressDrawable = binding.progressView.getDrawable();
        setOnClickListener(new StorageClickListener(context));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new LoadAppsTask(this).execute(new Integer[0]);
    }
}
