package option;

/**
 * The framework drawables that a colour option's preview shows, in order.
 */
public final class SystemIcons {
    public static final String[] NAMES = {"ic_wifi_signal_3", "ic_qs_bluetooth", "ic_dnd", "ic_qs_flashlight",
            "ic_qs_auto_rotate", "ic_qs_airplane", "ic_camera", "ic_battery_80_24dp"};

    private SystemIcons() {
    }
}
