/*
 * Mutable holder for one TextView. The getter returns null until setTextView has been called.
 */
package listeners;

import android.widget.TextView;

/**
 * Holds a single TextView.
 */
public final class TextViewHolder {
    private TextView textView;

    public final TextView getTextView() { return textView; }
    public final void setTextView(TextView textView) { this.textView = textView; }
}
