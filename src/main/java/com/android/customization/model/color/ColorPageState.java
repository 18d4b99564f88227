/*
 * Immutable value tying a section controller and a page indicator to a page count and the index of
 * one page.
 */
package com.android.customization.model.color;

import com.android.wallpaper.widget.PageIndicator;

import wallpaper.picker.SectionController;

public final class ColorPageState
{
    public final int pageIndex;
    public final SectionController pager;
    public final int pageCount;
    public final PageIndicator indicator;

    /**
     * The second argument is the page count and the last is the page index, which is not the order
     * of the fields.
     */
    public ColorPageState(SectionController sectioncontroller, int i, PageIndicator pageindicator, int j)
    {
        pageIndex = j;
        pager = sectioncontroller;
        pageCount = i;
        indicator = pageindicator;
    }
}
