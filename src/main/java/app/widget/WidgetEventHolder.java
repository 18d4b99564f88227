package app.widget;

import com.android.customization.picker.data.bean.WidgetApplyInfo;

/** The event that a compose widget style was applied: which style, by name and type. */
public class WidgetEventHolder {
    public final WidgetApplyInfo applyInfo;

    public WidgetEventHolder(WidgetApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }
}
