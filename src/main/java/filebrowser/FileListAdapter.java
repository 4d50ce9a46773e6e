/*
 * Adapts a raw List of FileItem rows to a list widget. setItems replaces the backing list, count
 * and items are read straight from it, and getView renders each row as an IconifiedTextView.
 */
package filebrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tk.lanvavo.logicu.widget.IconifiedTextView;

/**
 * Shows each FileItem of the list as an IconifiedTextView.
 */
public final class FileListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so getCount is 0 before setItems. Every element must be a FileItem for
     * getView's cast to succeed.
     */
    private List items = new ArrayList();

    public FileListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself rather than a copy; no change notification is sent from
     * here.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so a row's id changes when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItem item = (FileItem) items.get(position);
        // A recycled IconifiedTextView is refilled with this row's name and icon. A null or
        // different convertView leads to a new view.
        if (convertView instanceof IconifiedTextView) {
            IconifiedTextView view = (IconifiedTextView) convertView;
            view.setText(item.getName());
            view.setIcon(item.getIcon());
            return view;
        }
        return new IconifiedTextView(context, item);
    }
}
