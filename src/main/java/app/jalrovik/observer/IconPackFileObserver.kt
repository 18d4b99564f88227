package app.jalrovik.observer

import android.os.FileObserver

/**
 * Watches a studio folder (kind 1: its images being added, removed, renamed or rewritten) and
 * hands each change to callback.
 */
@Suppress("DEPRECATION")
class IconPackFileObserver(private val callback: Runnable, path: String, val kind: Int) :
    FileObserver(path, CREATE or DELETE or MOVED_FROM or MOVED_TO or CLOSE_WRITE) {

    override fun onEvent(event: Int, path: String?) {
        callback.run()
    }
}
