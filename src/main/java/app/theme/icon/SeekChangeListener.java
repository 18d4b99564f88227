/*
 * Receives the values computed by the sheet's three seek bar listeners.
 */
package app.theme.icon;

public interface SeekChangeListener {
    void onOpacityChanged(float alpha);
    void onShadowChanged(float shadow);
    void onStrokeChanged(float stroke);
}
