/*
 * Holds the attribute id arrays passed to obtainStyledAttributes for dialogs, toggles, sidebar
 * items and cards. Indexes into the returned TypedArray follow the positions in the array that was
 * used.
 */
package com.welrovan.sidebar;

public abstract class SidebarStyleAttrs {
    /**
     * SidebarItemClickListener takes the first of these that the theme sets as a dialog style id.
     * If none is set, it falls back to a fixed style.
     */
    public static final int[] dialogThemeAttrs = new int[]{2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520};


    public static final int[] toggleStyleAttrs = new int[]{2130970025, 2130970026};
    public static final int[] sidebarItemAttrs = new int[]{2130969780, 2130969791, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830};
    public static final int[] cardStyleAttrs = new int[]{2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372};
}
