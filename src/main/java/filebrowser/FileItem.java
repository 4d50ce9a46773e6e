/*
 * Pairs a display name with a Drawable icon. Both are fixed at construction, read back through
 * getters and not checked for null.
 */
package filebrowser;

import android.graphics.drawable.Drawable;

/**
 * A row of the file browser: a name and its icon. IconifiedTextView shows the same pair.
 */
public final class FileItem {
    private final String name;
    private final Drawable icon;

    public FileItem(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
