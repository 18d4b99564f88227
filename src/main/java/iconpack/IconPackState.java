package iconpack;

/** The icon pack in use (current) and the one picked to follow it (pending); DeferredActionTask 14 makes the pending one current. */
public final class IconPackState {
    public String current;
    public String pending;
}
