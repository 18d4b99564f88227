/*
 * Wraps each shortcut in the list in a new ShortcutInfo, sets its container to -1 and adds it to
 * the folder; a null list or entry throws.
 */
package com.gn8.launcher

internal class WorkspaceAddContentsRunnable(
    private val folderInfo: FolderInfo,
    private val contents: ArrayList<ShortcutInfo?>?
) : Runnable {
    override fun run() {
        for (i in contents!!.indices) {
            val si = ShortcutInfo((contents[i])!!)
            si.container = -1L
            folderInfo.add(si, false)
        }
    }
}
