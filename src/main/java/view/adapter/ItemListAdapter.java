package view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter that restates its position-based lookups.
 */
public interface ItemListAdapter extends ListAdapter {
  View getView(int position, View convertView, ViewGroup parent);
  long getItemId(int position);
}
