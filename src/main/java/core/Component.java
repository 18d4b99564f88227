package core;

/**
 * A singleton of the Customize screen that keeps one of the launcher's values through the
 * grid_control provider (TaskManager: the icon stroke).
 */
public interface Component {
}
