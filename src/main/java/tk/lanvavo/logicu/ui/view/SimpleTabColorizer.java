package tk.lanvavo.logicu.ui.view;

import tabs.TabColorizer;

/**
 * A tab colorizer which cycles through a fixed set of indicator colours.
 */
final class SimpleTabColorizer implements TabColorizer
{
    // –– Private field
    private int[] mColours;

    @Override
    public final int getIndicatorColor(final int position)
    {
        // Colours repeat by position, so with three colours tab 4 gets colours[1].
        return this . mColours[position % this . mColours . length];
    }

    final void setColors(final int... colours)
    {
        this . mColours = colours;
    }
}
