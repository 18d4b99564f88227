/*
 * Looks up the search screen's views once, by id, from the inflated activity_search root and holds
 * them as final fields for the activity to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import launcher.launcher.note.R;

/**
 * Binding of layout/activity_search: the search field, its clear button, suggestions, hot words,
 * history, top sites and the card manager's button.
 */
public final class ActivitySearchBinding {
    public final View root;
    public final EditText searchInput;
    public final View clearButton;
    public final View suggestionView;
    public final View hotWordView;
    public final View historyView;
    public final View topSitesView;
    public final View cardManage;

    /**
     * findViewById yields null for an id missing from the layout, so a field can be null if the
     * layout drops that view.
     */
    public ActivitySearchBinding(View root) {
        this.root = root;
        searchInput = root.findViewById(R.id.search_input);
        clearButton = root.findViewById(R.id.clear_button);
        suggestionView = root.findViewById(R.id.suggestion_view);
        hotWordView = root.findViewById(R.id.hot_word_view);
        historyView = root.findViewById(R.id.history_view);
        topSitesView = root.findViewById(R.id.top_sites_view);
        cardManage = root.findViewById(R.id.card_manage);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the root itself, for example through
        // setContentView(getRoot()).
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }

    public View getRoot() {
        return root;
    }
}
