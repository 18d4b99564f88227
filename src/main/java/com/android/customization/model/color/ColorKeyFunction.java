package com.android.customization.model.color;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.Map;
import java.util.function.Function;

/**
 * Single Function whose behavior is picked by kind; apply's input must match that kind or the cast
 * throws.
 */
public final class ColorKeyFunction implements Function {
    public final int kind;

    /**
     * 0 reads an entry key, 1 to 28 each pick one MaterialDynamicColors call, and any other value
     * uses the default branch.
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
        return Function$_CC.$default$andThen(this, after);
    }

    public final Function compose(Function before) {
        int i = this.kind;
        return Function$_CC.$default$compose(this, before);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Map.Entry whose key is a String.
                return (String) ((Map.Entry) obj).getKey();
            case 1:
                // Kinds 1 and up expect a DynamicScheme and return what the chosen
                // MaterialDynamicColors call returns.
                return MaterialDynamicColors.N((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.G((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.i((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.e2((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.a2((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.z0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.I((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.y1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.q((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.o1((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.j1((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.I0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.T((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.W((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.d0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.x0((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.f2((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.Z((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.Q0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.B1((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.u1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.a1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.c((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.j0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.R1((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.Y0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.T0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.X((DynamicScheme) obj);
            // Every kind outside 0 to 28, negative ones included, ends here.
            default:
                return MaterialDynamicColors.v0((DynamicScheme) obj);
        }
    }
}
