package g8;

import app.jalrovik.ui.DecorationConfigSheet;
import app.jalrovik.ui.DecorationItem;
import app.jalrovik.ui.TextureConfigSheet;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import utils.AppSettingsUtils;

/**
 * The studio sheets' one-argument callback, chosen by kind. Kind 2 is the decoration sheet's packs
 * observer: the bundled decorations followed by the installed packs' items go to its list. Kind 3
 * is a texture list click: the texture takes the clicked item's name as its type.
 */
public final class a_2 implements Function1<Object, Unit> {
    public final Object a;
    public final int b;

    public a_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (b == 2) {
            DecorationConfigSheet sheet = (DecorationConfigSheet) a;
            List<DecorationItem> items = new ArrayList<>(sheet.getDecorationItems());
            if (value != null) items.addAll((List<DecorationItem>) value);
            sheet.getDecorationAdapter().submitList(items);
        } else if (b == 3) {
            TextureConfigSheet sheet = (TextureConfigSheet) a;
            sheet.getTexture().setType(((DecorationItem) value).getName());
            AppSettingsUtils.notifyConfigChanged(sheet.requireContext());
        }
        return Unit.INSTANCE;
    }
}
