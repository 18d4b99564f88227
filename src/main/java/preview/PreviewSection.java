package preview;

import android.view.View;

import com.android.customization.model.color.ColorOption;

/** A section of the customize screen whose container previews the selected option. */
public class PreviewSection {
    public ColorOption option;
    public View container;
}
