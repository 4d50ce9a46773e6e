package messages;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a message snackbar over a view: a background colour, white text, a centred layout.
 */
public final class MessageBar {
    private final Snackbar snackbar;

    public MessageBar(View view, String text) {
        this.snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }

    public void setColor(int colorId) {
        View view = snackbar.getView();
        view.setBackgroundColor(view.getResources().getColor(colorId));
    }

    public void applyTextStyle() {
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setTextColor(0xFFFFFFFF);
    }

    public void applyLayoutStyle() {
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    public Snackbar build() {
        return snackbar;
    }
}
