package com.android.customization.model.color;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.Map;
import java.util.function.Function;

/**
 * Function whose behavior is picked by kind; kind 0 reads entry values, 1 to 28 call a fixed
 * MaterialDynamicColors method, and anything else uses the default branch.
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
        return Function$_CC.$default$andThen(this, after);
    }

    public final Function compose(Function before) {
        int i = this.kind;
        return Function$_CC.$default$compose(this, before);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument type must fit the kind: a Map.Entry for 0, a DynamicScheme otherwise, or
        // the cast throws.
        switch (this.kind) {
            case 0:
                // The entry value must be a String, or the cast throws.
                return (String) ((Map.Entry) obj).getValue();
            case 1:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.E0((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.C0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.H((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.R0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.l1((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.k1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.U1((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.r((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.q0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.J0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.O1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.G0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.m0((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.a0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.w0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.M((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.L0((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.N1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.O0((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.H1((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.b((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.F((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.w1((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            // Every kind outside 0 to 28, negative ones included, ends here.
            default:
                return MaterialDynamicColors.L((DynamicScheme) obj);
        }
    }
}
