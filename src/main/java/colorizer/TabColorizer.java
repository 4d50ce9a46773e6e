/*
 * Resolves the accent colour once, at construction, and returns that same value for every tab
 * position. The indicator therefore looks the same on every tab.
 */
package colorizer;

import android.content.Context;

import androidx.core.content.ContextCompat;

import tk.lanvavo.logicu.R;

/**
 * The indicator colour of CreateActivity's tabs: the theme's accent colour on every tab.
 */
public final class TabColorizer implements tabs.TabColorizer {
    private final int color;

    public TabColorizer(Context context) {
        this.color = ContextCompat.getColor(context, R.color.colorAccent);
    }

    @Override
    public final int getIndicatorColor(int position) {
        return color;
    }
}
