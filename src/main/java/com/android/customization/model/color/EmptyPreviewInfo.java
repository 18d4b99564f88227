package com.android.customization.model.color;

/** Preview info that carries no colors. */
public final class EmptyPreviewInfo implements ColorPreviewInfo {
}
