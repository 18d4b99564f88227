/*
 * Opens PrimeActivity from the workspace's launcher whenever the view is clicked.
 */
package com.gn8.launcher

import android.view.View
import com.gn8.ad.billing.PrimeActivity

internal class WorkspacePrimeClickListener(private val mWorkspace: Workspace) : View.OnClickListener {
    override fun onClick(view: View) {
        PrimeActivity.startPrimeActivity(mWorkspace.mLauncher)
    }
}
