package com.android.customization.model.color;

/**
 * Marker type with no methods; ColorSeedOption's previewInfo type implements it.
 */
public interface ColorPreviewInfo {
}
