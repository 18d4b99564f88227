/*
 * Supplies the layout binding, the window blur and the feature carousel that
 * PrimeActivity.onCreate uses when the instance is of this class. The carousel pages through seven
 * features, pairing each icon with the title at the same index.
 */
package com.gn8.ad.billing

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.PrimeItemViewHolder
import com.gn8.launcher.databinding.ActivityPrimeS20Binding
import com.gn8.launcher.databinding.ActivityPrimeS20ItemBinding
import launcher.launcher.note.R

class PrimeActivityNew : PrimeActivity() {

    /**
     * This array is indexed together with featureTitles, and getItemCount uses its size, so both
     * arrays must keep the same length.
     */
    val featureIcons =
        arrayOf(
            R.drawable.prime_feature_1,
            R.drawable.prime_feature_2,
            R.drawable.prime_feature_3,
            R.drawable.prime_feature_4,
            R.drawable.prime_feature_5,
            R.drawable.prime_feature_6,
            R.drawable.prime_feature_7,
        )
    val featureTitles =
        arrayOf(
            "Ad-Free",
            "Amazing theme",
            "Security & privacy",
            "Handy gestures",
            "Unread counter",
            "Color mode",
            "Dock background",
        )

    /**
     * PrimeActivity.onCreate sets this before the blur is posted or the list is configured.
     */
    lateinit var binding: ActivityPrimeS20Binding

    /** Blurs what lies behind the screen, where the platform can. */
    fun blurSearchLayout() {
        // Blur behind the window needs API 31, so older versions get none; the radius of 60 is in
        // pixels.
        if (Build.VERSION.SDK_INT >= 31) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            window.attributes = window.attributes.apply { blurBehindRadius = 60 }
        }
    }

    /** The feature carousel: one page for each feature's icon and title. */
    inner class FeatureAdapter : RecyclerView.Adapter<PrimeItemViewHolder>() {
        /**
         * Each page is inflated without attaching it to the parent, since the RecyclerView adds it
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimeItemViewHolder =
            PrimeItemViewHolder(ActivityPrimeS20ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PrimeItemViewHolder, position: Int) {
            // position indexes both arrays, running from 0 to 6 for the seven features.
            holder.binding.icon.setImageResource(featureIcons[position])
            holder.binding.title.text = featureTitles[position]
        }

        override fun getItemCount(): Int = featureIcons.size
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
