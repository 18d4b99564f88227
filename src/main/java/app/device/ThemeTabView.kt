package app.device

import android.content.Context
import com.welrovan.theme.store.TabView

/**
 * The theme page's container: it holds the Latest and Categories tabs that ThemeStoreFragment
 * puts into it.
 */
class ThemeTabView(context: Context) : TabView(context)
