package com.gn8.launcher;

/**
 * A widget drawn by the launcher itself rather than by an AppWidgetProvider: it names its label,
 * icon, preview, spans, resize mode and the layout the launcher inflates for it.
 */
public interface CustomAppWidget {

    String getLabel();

    int getIcon();

    int getMinSpanX();

    int getMinSpanY();

    int getPreviewImage();

    int getResizeMode();

    int getSpanX();

    int getSpanY();

    int getWidgetLayout();
}
