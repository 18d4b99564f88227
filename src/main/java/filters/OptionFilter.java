package filters;

import android.text.TextUtils;

import com.android.customization.model.iconback.IconBackOption;

import java.util.function.Predicate;

/**
 * Filters the options a section receives. Kind 1 keeps the icon back shapes that have a title.
 */
public final class OptionFilter implements Predicate {
    public final int kind;

    public OptionFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 1:
                return obj != null && !TextUtils.isEmpty(((IconBackOption) obj).backTitle);
            default:
                return obj != null;
        }
    }
}
