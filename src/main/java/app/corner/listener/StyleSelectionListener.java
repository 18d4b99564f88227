package app.corner.listener;

/**
 * Told by CornerStyleAdapter when the user taps another corner style.
 */
public interface StyleSelectionListener {
    void onStyleSelected(int styleId);
}
