package color;

import com.android.wallpaper.util.ColorSubScheme;

import kotlin.jvm.functions.Function1;

/**
 * Adapts ColorSubScheme.fromColor to Function1. The argument must be an Integer.
 */
public final class ColorSubSchemeInvoker implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object obj) {
        return ColorSubScheme.fromColor((Integer) obj);
    }
}
