package app.widget2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A style tapped in the widget picker: its files are looked up, or fetched, off the main thread
 * by WidgetPreviewLoader, which applies the style to the widget once they are there.
 */
class WidgetItemClickListener(
    private val bean: ClockFreeStyleBean,
    private val fragment: WidgetPickerDialog,
    private val recyclerView: RecyclerView,
    private val adapter: ThemeItemAdapter,
    private val position: Int,
    private val progressView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        CoroutineScope(Dispatchers.IO).launch {
            WidgetPreviewLoader(recyclerView, fragment, bean, bean.name, adapter, position, progressView).run()
        }
    }
}
