/*
 * Wraps a long-duration Snackbar. Each style method looks up the Snackbar's message TextView and
 * changes that view directly, and build returns the same Snackbar instance for showing. The style
 * calls can therefore come in any order, before or after build.
 */
package messages;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a message snackbar over a view: the text's colour, a bold text, a centred layout.
 */
public final class MessageBar {
    private final Snackbar snackbar;

    public MessageBar(View view, String text) {
        this.snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }

    private TextView text() {
        return snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    public void setColor(int colorId) {
        // colorId is a colour resource id, resolved through the snackbar view's resources.
        text().setTextColor(snackbar.getView().getResources().getColor(colorId));
    }

    public void applyTextStyle() {
        text().setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void applyLayoutStyle() {
        text().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    public Snackbar build() {
        return snackbar;
    }
}
