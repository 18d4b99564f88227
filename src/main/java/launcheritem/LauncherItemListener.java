package launcheritem;

/** Hands an edited item back to the fragment that opened the editor. */
public final class LauncherItemListener {
    private final LauncherItemFragment fragment;

    public LauncherItemListener(LauncherItemFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemChanged(Object itemData) {
        fragment.itemData = itemData;
    }
}
