package view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Extends ListAdapter with two extra position-based lookups.
 */
public interface ItemListAdapter extends ListAdapter {
  View getView2(int position, View convertView, ViewGroup parent);
  long getItemId2(int position);
}
