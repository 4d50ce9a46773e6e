package tk.lanvavo.logicu.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The class TabPageChangeListener.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    // –– Private field
    private int mScrollState;
    // –– Final field
    final SlidingTabLayout mSTL;

    @Override
    public final void onPageScrollStateChanged(final int state)
    {
        // The state is kept so that onPageSelected can tell whether the pager is idle. Only SCROLL_STATE_IDLE counts as idle.
        this . mScrollState = state;
        if (this . mSTL . pageChangeListener != null)
            this . mSTL . pageChangeListener . onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageSelected(final int position)
    {
        // Only move the strip here while the pager is idle
        if (this . mScrollState == ViewPager.SCROLL_STATE_IDLE)
        {
            // An offset of 0 snaps the indicator exactly onto the tab. While a drag is in
            // progress, onPageScrolled keeps the indicator in place instead.
            this . mSTL . tabStrip . setScrollPosition(position, 0.0F);
            this . mSTL . scrollToTab(position, 0);
        }

        // Exactly one tab, the one at position, ends up selected, and all the others are cleared.
        for (int i = 0; i < this . mSTL . tabStrip . getChildCount(); ++i)
            this . mSTL . tabStrip . getChildAt(i) . setSelected(position == i);

        if (this . mSTL . pageChangeListener != null)
            this . mSTL . pageChangeListener . onPageSelected(position);
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
        SlidingTabLayout layout = this . mSTL;
        int childCount = layout . tabStrip . getChildCount();
        // Skips an empty strip or an out-of-range position. In that case the outer listener is not
        // notified either.
        if (childCount != 0 && position >= 0 && position < childCount)
        {
            this . mSTL . tabStrip . setScrollPosition(position, positionOffset);
            layout = this . mSTL;
            SlidingTabStrip tabStrip = layout . tabStrip;
            byte noOffset = 0;
            View selectedTab = tabStrip . getChildAt(position);
            int extraOffset = noOffset;
            // Scrolls further by the part of this tab already passed. A 200 px tab at offset 0.25
            // adds 50 px.
            if (selectedTab != null)
                extraOffset = (int) ((float) selectedTab . getWidth() * positionOffset);

            layout . scrollToTab(position, extraOffset);
            if (this . mSTL . pageChangeListener != null)
                this . mSTL . pageChangeListener . onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    // CONSTRUCTOR
    TabPageChangeListener(final SlidingTabLayout stl)
    {
        // Parent constructor
        super();

        mSTL = stl;
    }
}
