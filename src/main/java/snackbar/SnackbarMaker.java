/*
 * Static factories for long-duration Snackbars made from a string resource. success and failure
 * start from make and then restyle the result: success changes the text colour and failure the
 * background. Callers still call show on the returned Snackbar.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import tk.lanvavo.logicu.R;

/**
 * Snackbars for the screens' results: plain, success (white text) and failure (red background).
 */
public final class SnackbarMaker {
    private SnackbarMaker() {
    }

    public static Snackbar make(int textId, View view) {
        return Snackbar.make(view, textId, Snackbar.LENGTH_LONG);
    }

    public static Snackbar success(int textId, View view) {
        Snackbar snackbar = make(textId, view);
        // Colours are resolved by resource id through the anchor view's resources.
        snackbar.setTextColor(view.getResources().getColor(R.color.white));
        return snackbar;
    }

    public static Snackbar failure(int textId, View view) {
        Snackbar snackbar = make(textId, view);
        snackbar.getView().setBackgroundColor(view.getResources().getColor(R.color.m_red));
        return snackbar;
    }
}
