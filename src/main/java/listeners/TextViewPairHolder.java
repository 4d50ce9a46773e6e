/*
 * Mutable holder for two TextViews that are set independently. Each getter returns null until its
 * setter has been called, and either setter may replace the stored view.
 */
package listeners;

import android.widget.TextView;

public final class TextViewPairHolder {
    private TextView firstTextView, secondTextView;

    public final TextView getFirstTextView() { return firstTextView; }
    public final TextView getSecondTextView() { return secondTextView; }
    public final void setFirstTextView(TextView textView) { this.firstTextView = textView; }
    public final void setSecondTextView(TextView textView) { this.secondTextView = textView; }
}
