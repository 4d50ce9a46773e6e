/*
 * Closes the about dialog when its OK button is clicked, by dismissing the fragment passed to the
 * constructor.
 */
package app.dialog;

import android.view.View;

final class AboutButtonListener implements View.OnClickListener {
    final AboutDialogFragment aboutFragment;

    @Override
    public final void onClick(View view) {
        aboutFragment.dismiss();
    }

    AboutButtonListener(AboutDialogFragment owner) {
        this.aboutFragment = owner;
    }
}
