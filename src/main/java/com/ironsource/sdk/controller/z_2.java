package com.ironsource.sdk.controller;

import app.jalrovik.ui.DecorationItem;
import app.jalrovik.ui.TextureConfigSheet;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's own packs observer that the build placed in this package (not a class of the ironSource
 * library). Kind 1: the texture sheet's list shows the bundled textures followed by the installed
 * packs' items.
 */
public final class z_2 implements Function1<Object, Unit> {
    public final Object a;
    public final int b;

    public z_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (b == 1) {
            TextureConfigSheet sheet = (TextureConfigSheet) a;
            List<DecorationItem> items = new ArrayList<>(sheet.getTextures());
            if (value != null) items.addAll((List<DecorationItem>) value);
            sheet.getTextureAdapter().submitList(items);
        }
        return Unit.INSTANCE;
    }
}
