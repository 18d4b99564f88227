package app.flags;

/**
 * Hands back a string result: the looked-up value, or "" when a task has just run.
 */
public interface Callback2 {
    void back(String s);
}
