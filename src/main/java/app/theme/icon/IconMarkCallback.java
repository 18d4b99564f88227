/*
 * Converts each node the themed icon mark request delivers into an IconBackOption named by its
 * index. The list is posted to the live data held as the view model's cardNavigation value.
 * Upgraded results take the same path, errors are only logged, and raw responses are ignored.
 */
package app.theme.icon;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconback.IconBackOption;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;

import wallpaper.picker.WallpaperInfoViewModel;

/**
 * Takes the themed icon marks the server lists and hands them to the icon back section, one shape
 * option per mark, through the view model's cardNavigation.
 */
public final class IconMarkCallback implements Request.Callback<IconMarkBean> {
    public final WallpaperInfoViewModel viewModel;

    public IconMarkCallback(WallpaperInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(ArrayList<NodeBean<IconMarkBean>> nodes) {
        // A null list leaves the posted options as they were, while an empty one posts an empty
        // list.
        if (nodes == null) return;
        ArrayList<IconBackOption> options = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            // Ids follow list order, so the third node becomes themed_icon_2.
            options.add(new IconBackOption("themed_icon_" + i, nodes.get(i).getResources()));
        }
        ((MutableLiveData) viewModel.cardNavigation.getValue()).postValue(options);
    }

    @Override
    public void onUpgrade(ArrayList<NodeBean<IconMarkBean>> nodes) {
        onResult(nodes);
    }

    @Override
    public void onError(Throwable err) {
        Log.e("IconMarkCallback", "Themed icon list failed", err);
    }

    @Override
    public void onRawResponse(String response) {
    }
}
