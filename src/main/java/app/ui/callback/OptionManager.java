package app.ui.callback;

/**
 * The manager that applies customization options (ColorConfigWriter for colours); a tile is asked
 * whether it is active against it.
 */
public interface OptionManager {
}
