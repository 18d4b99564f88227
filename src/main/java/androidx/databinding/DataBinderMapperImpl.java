/*
 * Turns a layout resource id into the ViewDataBinding for an inflated view. getDataBinder compares
 * the id against a fixed set of data-binding layouts and builds the matching binding around the
 * root view with the given component. Only single-root layouts are covered, because the array
 * variant gives null. Lookups by tag give 0, so callers must already know the layout id. BR has a
 * single id, which convertBrIdToString names.
 */
package androidx.databinding;

import android.view.View;

import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding;

import databinding.IconDecLocationBottomLayoutBinding;
import databinding.MainActivityBinding;

import launcher.launcher.note.databinding.LibIconEditFragmentContainerBinding;
import launcher.launcher.note.databinding.LibIconEditItemLayoutBinding;

import com.gn8.launcher.databinding.ActivityPrimeS20Binding;
import com.gn8.launcher.databinding.ActivityPrimeS20ItemBinding;
import com.gn8.launcher.databinding.ClockFreeStyleTextClockLayoutBinding;
import com.gn8.launcher.databinding.CustomTextClockLayoutBinding;
import com.gn8.launcher.databinding.CustomWidgetImageViewChildBinding;
import com.gn8.launcher.databinding.CustomWidgetMarqueeTextViewChildBinding;
import com.gn8.launcher.databinding.CustomWidgetShapeImageViewChildBinding;
import com.gn8.launcher.databinding.CustomWidgetTextClockChildBinding;
import com.gn8.launcher.databinding.CustomWidgetTextViewChildBinding;
import com.gn8.launcher.databinding.LibClockWidgetLayoutBinding;

import launcher.launcher.note.R;

/**
 * The app's binding table that DataBindingUtil loads: maps each data-binding layout to its
 * binding class (written by hand, as no build step generates it here).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Package-private, so only classes of the androidx.databinding package can create the mapper.
     */
    DataBinderMapperImpl() {
    }

    /**
     * Each test is for a distinct layout id, so their order does not change the result; for
     * example, R.layout.activity_main gives a MainActivityBinding over view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.icon_dec_location_bottom_layout) {
            return new IconDecLocationBottomLayoutBinding(component, view);
        }
        if (layoutId == R.layout.activity_main) {
            return new MainActivityBinding(component, view);
        }
        if (layoutId == R.layout.lib_icon_edit_fragment_container) {
            return new LibIconEditFragmentContainerBinding(component, view);
        }
        if (layoutId == R.layout.lib_icon_edit_item_layout) {
            return new LibIconEditItemLayoutBinding(component, view);
        }
        if (layoutId == R.layout.widget_themes_item_layout) {
            return new WidgetThemesItemLayoutBinding(component, view);
        }
        if (layoutId == R.layout.activity_prime_s20) {
            return new ActivityPrimeS20Binding(component, view);
        }
        if (layoutId == R.layout.activity_prime_s20_item) {
            return new ActivityPrimeS20ItemBinding(component, view);
        }
        if (layoutId == R.layout.clock_free_style_text_clock_layout) {
            return new ClockFreeStyleTextClockLayoutBinding(component, view);
        }
        if (layoutId == R.layout.custom_text_clock_layout) {
            return new CustomTextClockLayoutBinding(component, view);
        }
        if (layoutId == R.layout.custom_widget_image_view_child) {
            return new CustomWidgetImageViewChildBinding(component, view);
        }
        if (layoutId == R.layout.custom_widget_marquee_text_view_child) {
            return new CustomWidgetMarqueeTextViewChildBinding(component, view);
        }
        if (layoutId == R.layout.custom_widget_shape_image_view_child) {
            return new CustomWidgetShapeImageViewChildBinding(component, view);
        }
        if (layoutId == R.layout.custom_widget_text_clock_child) {
            return new CustomWidgetTextClockChildBinding(component, view);
        }
        if (layoutId == R.layout.custom_widget_text_view_child) {
            return new CustomWidgetTextViewChildBinding(component, view);
        }
        if (layoutId == R.layout.lib_clock_widget_layout) {
            return new LibClockWidgetLayoutBinding(component, view);
        }
        if (layoutId == R.layout.lib_decoration_display_item) {
            return new binding.LibDecorationDisplayItemBinding(component, view);
        }
        if (layoutId == R.layout.lib_iconpack_select_layout) {
            return new launcher.launcher.note.databinding.LibIconpackSelectLayoutBinding(component, view);
        }
        if (layoutId == R.layout.lib_logo_blur_bottom_container) {
            return new launcher.launcher.note.databinding.LibLogoBlurBottomContainerBinding(component, view);
        }
        // This layout maps to ThemeItemBinding, whose name does not follow the layout's name as
        // the others do.
        if (layoutId == R.layout.libs_widget_themes_item_layout) {
            return new app.databinding.ThemeItemBinding(component, view);
        }
        // Null for any layout id not tested above; a new binding layout needs its own test here.
        return null;
    }

    /**
     * This variant binds a layout whose root is several views; returning null means no such layout
     * gets a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root view's layout tag to its id; 0 means not found, so a view can't be bound from
     * its tag alone and the layout id must be passed.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // BR holds only _all (0): no layout declares a variable.
        return id == 0 ? "_all" : null;
    }
}
