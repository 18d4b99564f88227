package com.welrovan.sidebar;

import java.text.Collator;
import java.util.Comparator;

import model.AppItem;

/**
 * Orders picker apps; kind 2 sorts them by label in the user's language.
 */
public final class SortComparator implements Comparator<AppItem> {
    public final int kind;
    private final Collator collator = Collator.getInstance();

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(AppItem a, AppItem b) {
        return collator.compare(a.title, b.title);
    }
}
