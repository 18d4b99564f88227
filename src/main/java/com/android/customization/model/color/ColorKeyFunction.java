package com.android.customization.model.color;

import java.util.Map;
import java.util.function.Function;

/**
 * Single Function whose behavior is picked by kind; apply's input must match that kind or the cast
 * throws.
 */
public final class ColorKeyFunction implements Function {
    public final int kind;

    /**
     * 0 reads an entry key; any other value gives null.
     */
    public ColorKeyFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Composition forwards to the desugared default and keeps this instance, so kind still
     * applies.
     */
    public final Function andThen(Function after) {
        int i = this.kind;
        return Function.super.andThen(after);
    }

    public final Function compose(Function before) {
        int i = this.kind;
        return Function.super.compose(before);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Map.Entry whose key is a String.
                return (String) ((Map.Entry) obj).getKey();
            // Kinds 1 and up were material-color-utilities' own MaterialDynamicColors lambdas that
            // R8 merged here; no app code builds them, so they do nothing.
            default:
                return null;
        }
    }
}
