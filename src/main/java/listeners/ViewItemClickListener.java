package listeners;

import android.view.View;
import android.widget.AdapterView;

import tk.lanvavo.logicu.ui.activities.ViewActivity;

/**
 * Passes the position of a clicked list item in <code>ViewActivity</code> to
 * {@link ViewActivity#showOptionsDialog(ViewActivity, int)}.
 */
public final class ViewItemClickListener implements AdapterView.OnItemClickListener {
    public final ViewActivity activity;

    public ViewItemClickListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the list position reaches the activity; the parent, clicked view and row id are
        // ignored.
        ViewActivity.showOptionsDialog(activity, position);
    }
}
