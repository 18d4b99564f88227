/*
 * Handles clicks on the compose clock-weather widget, choosing an action by the index it was built
 * with: index 0 starts a single-image picker through the hosting Launcher, and any other index
 * opens the weather activity.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.gn8.launcher.Launcher
import com.weather.widget.WidgetWeatherActivity

class ClockWeatherClickListener(private val view: ComposeClockWeatherWidgetView, private val index:Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(index){
            0->{
                view.apply {
                    // Nothing happens when the view's context is not a Launcher; otherwise the
                    // view is stored on the Launcher before the picker is launched.
                    if (context is Launcher){
                        (context as Launcher).customClockWeatherWidgetView=this
                        (context as Launcher).imageSinglePick.launch(PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build())
                    }
                }
            }

            else->{
                WidgetWeatherActivity.start(view.context)
            }
        }
    }
}
