package com.gn8.launcher.widget.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Posted by the style sheets and the widget picker when a style list arrives or a fresh one
 * replaces it: the shared list takes the new items, the list view redraws and the spinner hides.
 */
class ComposeResultRunnable<T>(
    private val list: ArrayList<T>,
    private val items: ArrayList<T>,
    private val rv: RecyclerView,
    private val progress: View,
    private val kind: Int
) : Runnable {
    override fun run() {
        list.clear()
        list.addAll(items)
        rv.adapter?.notifyDataSetChanged()
        progress.visibility = View.GONE
    }
}

typealias ComposeUpgradeRunnable<T> = ComposeResultRunnable<T>
typealias ResultRunnable<T> = ComposeResultRunnable<T>
typealias UpgradeRunnable<T> = ComposeResultRunnable<T>
typealias WidgetListRunnable<T> = ComposeResultRunnable<T>
