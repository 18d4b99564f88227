package com.android.customization.model.color;

import java.util.Map;
import java.util.function.Function;

/**
 * Function whose behavior is picked by kind; kind 0 reads entry values, and any other kind
 * gives null.
 */
public final class ColorValueFunction implements Function {
    public final int kind;

    public ColorValueFunction(int kind) {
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
        // The argument type must fit the kind: a Map.Entry for 0, or the cast throws.
        switch (this.kind) {
            case 0:
                // The entry value must be a String, or the cast throws.
                return (String) ((Map.Entry) obj).getValue();
            // Kinds 1 and up were material-color-utilities' own MaterialDynamicColors lambdas that
            // R8 merged here; no app code builds them, so they do nothing.
            default:
                return null;
        }
    }
}
