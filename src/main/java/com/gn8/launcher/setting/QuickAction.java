package com.gn8.launcher.setting;

/**
 * The launcher's quick actions on a long-pressed item; onActionListener is told the id of the
 * action the user picked.
 */
public final class QuickAction {

    public interface onActionListener {
        void onActionClick(int id);
    }
}
