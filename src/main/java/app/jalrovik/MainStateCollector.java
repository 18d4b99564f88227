/*
 * Flow collector for MainActivity in which kind picks the reaction. Kind 0 receives an icon pack
 * name and replaces the activity's IconPackManager. Any other kind receives an AppItem and shows
 * its bitmap in the preview. Each branch calls updatePreview only when it acts, and emit always
 * returns Unit without suspending.
 */
package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;

import java.util.Objects;

import iconpack.IconPackManager;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.apps.AppItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MainStateCollector implements FlowCollector {
    public final int kind;
    public final MainActivity activity;

    public MainStateCollector(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A null pack name is ignored, which leaves the current manager in place.
                if (str != null) {
                    MainActivity mainActivity = this.activity;
                    MutableStateFlow<IconPackManager> iconPackManager = mainActivity.getIconPackManager();
                    IconPackManager iconPackManager2 = new IconPackManager(mainActivity);
                    iconPackManager2.packName = str;
                    IconConfig iconConfig = mainActivity.getIconConfigState().getValue();
                    // The title falls back to an empty string when there is no IconConfig or its
                    // title is null.
                    String str2 = "";
                    if (iconConfig != null) {
                        String title = iconConfig.getTitle();
                        if (title != null) {
                            str2 = title;
                        }
                    }
                    iconPackManager2.title = str2;
                    iconPackManager2.setup(mainActivity);
                    mainActivity.updatePreview();
                    // The new manager is published to the state flow last, after setup and the
                    // preview refresh, so collectors receive a manager that is already set up.
                    iconPackManager.setValue(iconPackManager2);
                }
                return Unit.INSTANCE;
            default:
                AppItem appItem = (AppItem) obj;
                MainActivity mainActivity2 = this.activity;
                String str3 = mainActivity2.getTag();
                Object value = mainActivity2.getReadyFlow().getValue();
                Objects.toString(appItem);
                Objects.toString(value);
                // Only a non-null item that carries a bitmap changes the preview. Null items and
                // items without a bitmap leave it as it was.
                if ((appItem != null ? appItem.bitmap : null) != null) {
                    mainActivity2.getBinding().previewView.setImageBitmap(appItem.bitmap);
                    mainActivity2.updatePreview();
                }
                return Unit.INSTANCE;
        }
    }
}
