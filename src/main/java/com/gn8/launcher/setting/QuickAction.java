package com.gn8.launcher.setting;

/**
 * The launcher's quick actions on a long-pressed item; onActionListener is told the id of the
 * action the user picked, and when they close.
 */
public final class QuickAction {

    public interface onActionListener {
        void onActionClick(int id);

        /** The actions were closed, with or without a pick. */
        default void onDismiss() {
        }
    }
}
