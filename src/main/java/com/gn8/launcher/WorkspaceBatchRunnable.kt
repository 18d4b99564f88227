/*
 * Runs one of two jobs, chosen by which constructor built it. The view form makes the view visible
 * and then runs the completion callback; either may be null. The screen-list form rewrites the
 * workspace screens table in one batch, then replaces the in-memory screen list under the model's
 * lock. Both forms keep their data in the same two untyped fields, so run casts them back by mode.
 */
package com.gn8.launcher

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.view.View
import com.gn8.launcher.config.ProviderConfig
import com.gn8.launcher.model.BgDataModel

internal class WorkspaceBatchRunnable :
    Runnable {
    val mode: Int
    private var finalView: Any? = null

    private var onCompleteRunnable: Any? = null

    constructor(v: View?, onCompleteRunnable: Runnable?) {
        this.mode = 0
        this.finalView = v
        this.onCompleteRunnable = onCompleteRunnable
    }

    constructor(orderedScreens: ArrayList<Long?>?, resolver: ContentResolver?) {
        this.mode = 1
        this.finalView = orderedScreens
        this.onCompleteRunnable = resolver
    }

    override fun run() {
        when (this.mode) {
            0 -> {
                val finalView = this.finalView as View?
                if (finalView != null) {
                    finalView.visibility = View.VISIBLE
                }
                val onCompleteRunnable = this.onCompleteRunnable as Runnable?
                onCompleteRunnable?.run()
            }

            else -> {
                val operations = ArrayList<ContentProviderOperation>()
                // The delete comes first in the same batch, so the inserts rebuild the table
                // rather than adding to old rows.
                operations.add(ContentProviderOperation.newDelete(LauncherSettings.WorkspaceScreens.CONTENT_URI).build())
                val count = (this.finalView as ArrayList<Long?>).size
                for (i in 0..<count) {
                    val v = ContentValues()
                    // A null id throws here, before any operation is applied.
                    val screenId: Long = ((this.finalView as ArrayList<Long?>)[i])!!
                    v.put("_id", screenId)
                    // Rank is the list position: for screens [5, 2, 9] the inserts are (5, rank
                    // 0), (2, rank 1), (9, rank 2).
                    v.put("screenRank", i)
                    operations.add(
                        ContentProviderOperation.newInsert(LauncherSettings.WorkspaceScreens.CONTENT_URI).withValues(v)
                            .build()
                    )
                }

                try {
                    val resolver = this.onCompleteRunnable as ContentResolver
                    resolver.applyBatch(ProviderConfig.AUTHORITY, operations)
                } catch (ex: Exception) {
                    // A failed batch is rethrown unchecked, so the in-memory list below is not
                    // touched.
                    throw RuntimeException(ex)
                }

                val sBgDataModel: BgDataModel = LauncherModel.sBgDataModel
                // Holding the shared model's lock means code that also locks it never sees the
                // list between clear and addAll.
                synchronized(sBgDataModel) {
                    sBgDataModel.workspaceScreens.clear()
                    sBgDataModel.workspaceScreens.addAll(this.finalView as ArrayList<Long?>)
                }
            }
        }
    }
}
