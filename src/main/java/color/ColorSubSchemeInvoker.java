package color;

import com.android.wallpaper.util.ColorSubScheme;

import functional.callbacks.UnaryFunction;

/**
 * Adapts ColorSubScheme.fromColor to UnaryFunction. The argument must be an Integer.
 */
public final class ColorSubSchemeInvoker implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return ColorSubScheme.fromColor((Integer) obj);
    }
}
