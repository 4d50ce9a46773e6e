/*
 * Finds the clicked tab by scanning the strip's children in order and moves the ViewPager to the
 * matching index, so tab order must match page order. A view that is not among the children
 * changes nothing.
 */
package tk.lanvavo.logicu.ui.view;

import android.view.View;

/**
 * The class TabClickListener.
 */
final class TabClickListener implements View.OnClickListener
{
    // –– Final field
    final SlidingTabLayout mSTL;

    @Override
    public final void onClick(final View view)
    {
        int i = 0;

        while (true)
        {
            if (i < this . mSTL . tabStrip . getChildCount())
            {
                if (view != this . mSTL . tabStrip . getChildAt(i))
                {
                    ++i;
                    continue;
                }

                this . mSTL . viewPager . setCurrentItem(i);
            }

            return;
        }
    }

    // CONSTRUCTOR
    TabClickListener(final SlidingTabLayout stl)
    {
        // Parent constructor
        super();

        mSTL = stl;
    }
}
