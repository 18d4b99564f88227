/*
 * Predicate over map entries that accepts an entry only when ColorOption.isValidEntry approves it;
 * the combinators simply forward to the Predicate defaults.
 */
package com.android.customization.model.color;

import java.util.Map;
import java.util.function.Predicate;

public final class ColorEntryFilter implements Predicate {
    public final Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Any argument that is not a Map.Entry fails this cast with ClassCastException.
        return ColorOption.isValidEntry((Map.Entry) obj);
    }
}
