package app.favorite;

/**
 * Told when the launch counts of the favorite table have been read again.
 */
public interface AppChangeListener {
    void onRecentChange();

    void onAppInstallChange();
}
