package listeners;

import android.view.View;

import tk.lanvavo.logicu.ui.activities.SearchActivity;

/**
 * Passes clicks on the search options in SearchActivity to
 * {@link SearchActivity#onSearchTypeChanged(SearchActivity, View)}.
 */
public final class SearchClickListener implements View.OnClickListener {
    /**
     * Held from construction, so every click is reported against this one activity.
     */
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed on as well, so SearchActivity receives which option fired.
        SearchActivity.onSearchTypeChanged(activity, view);
    }
}
