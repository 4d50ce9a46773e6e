/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps the row in
 * step with the pager. setViewPager clears the strip, registers a TabPageChangeListener on the
 * pager and creates one TextView per page title; one TabClickListener handles clicks on every tab.
 * scrollToTab scrolls so the chosen tab sits mTitleOffset pixels from the left edge, and it also
 * runs on attach so the current page's tab is visible. setDistributeEvenly has to be called before
 * setViewPager, because tabs take their layout parameters when they are built.
 */
package tk.lanvavo.logicu.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tabs.TabColorizer;

/**
 * A row of tab titles over a ViewPager, one title per page, with an indicator under the selected
 * title that follows the pager while it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView
{
    // –– Final field
    final SlidingTabStrip tabStrip;
    // –– Package field
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;
    // –– Private field
    private final int mTitleOffset;
    /**
     * Read only in populateTabStrip, so changing it later does not affect tabs that already exist.
     */
    private boolean mDistributeEvenly;

    // CONSTRUCTOR
    public SlidingTabLayout(final Context context)
    {
        // Delegates with no attributes.
        this(context, null);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs)
    {
        // Delegates with default style 0.
        this(context, attrs, 0);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        // Parent constructor
        super(context, attrs, defStyle);

        // The scroll bar stays hidden; the scroll position is driven by scrollToTab.
        this . setHorizontalScrollBarEnabled(false);
        // The strip fills the width when its tabs are narrower than the view.
        this . setFillViewport(true);
        // A tab scrolled to is kept 24 dp from the left edge, so the previous tab still shows.
        this . mTitleOffset = (int) (24.0F * this . getResources() . getDisplayMetrics() . density);
        // The strip is this view's only child, as a HorizontalScrollView allows just one, and
        // every tab view goes into it.
        this . tabStrip = new SlidingTabStrip(context);
        // Full width together with fillViewport lets weighted tabs share the visible width in even
        // mode.
        this . addView(this . tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The colorizer is passed straight to the strip; the existing tab views are not touched here.
     */
    public final void setCustomTabColorizer(final TabColorizer tabColorizer)
    {
        this . tabStrip . setCustomTabColorizer(tabColorizer);
    }

    /** With true, every tab gets an equal share of the width. Call it before setViewPager. */
    public final void setDistributeEvenly(final boolean distributeEvenly)
    {
        this . mDistributeEvenly = distributeEvenly;
    }

    /** Builds one tab per page title of the pager's adapter and follows the pager from here on. */
    public final void setViewPager(final ViewPager pager)
    {
        // Clears the old tabs first, so switching pagers or passing null leaves no stale titles.
        this . tabStrip . removeAllViews();
        this . viewPager = pager;
        if (pager != null)
        {
            // A new listener is registered on every call with a non-null pager.
            pager . addOnPageChangeListener(new TabPageChangeListener(this));
            this . populateTabStrip();
        }
    }

    private void populateTabStrip()
    {
        // The pager must already have an adapter; getCount is read again on each loop pass.
        PagerAdapter adapter = this . viewPager . getAdapter();
        // One click listener instance is shared by all tabs.
        View.OnClickListener tabClickListener = new TabClickListener(this);
        float density = this . getResources() . getDisplayMetrics() . density;
        // Padding is 16 dp on every side, for example 32 px at density 2.0.
        int padding = (int) (16.0F * density);

        for (int i = 0; i < adapter . getCount(); ++i)
        {
            TextView tabView = new TextView(this . getContext());
            tabView . setGravity(Gravity.CENTER);
            tabView . setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            tabView . setTypeface(Typeface.DEFAULT_BOLD);
            tabView . setAllCaps(true);
            tabView . setPadding(padding, padding, padding, padding);
            TypedValue outValue = new TypedValue();
            // Resolves the theme's selectableItemBackground so tabs show touch feedback; passing
            // true follows references through to the final resource id.
            this . getContext() . getTheme() . resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            tabView . setBackgroundResource(outValue . resourceId);
            tabView . setText(adapter . getPageTitle(i));
            tabView . setOnClickListener(tabClickListener);

            // In even mode each tab gets width 0 and weight 1, so each of n tabs takes 1/n of the
            // strip; otherwise a tab is as wide as its text plus padding.
            LinearLayout.LayoutParams params = this . mDistributeEvenly
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this . tabStrip . addView(tabView, params);
            // Only the tab of the pager's current page starts out selected.
            tabView . setSelected(i == this . viewPager . getCurrentItem());
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super . onAttachedToWindow();
        // Brings the current page's tab into view when the layout is attached, if a pager has been
        // set.
        if (this . viewPager != null)
            this . scrollToTab(this . viewPager . getCurrentItem(), 0);
    }

    /** Scrolls so that the tab, moved on by offset pixels, sits near the left edge. */
    final void scrollToTab(final int tabIndex, final int positionOffset)
    {
        int tabCount = this . tabStrip . getChildCount();
        // An empty strip or an out-of-range index is ignored, so callers can pass any position.
        if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount)
            return;

        View selectedTab = this . tabStrip . getChildAt(tabIndex);
        // positionOffset is in pixels and moves the target past the tab's left edge, so the scroll
        // can follow a page drag.
        int targetScrollX = selectedTab . getLeft() + positionOffset;
        // The offset is skipped only for tab 0 with no drag, so the first tab scrolls to its exact
        // edge. For example, at density 2.0 mTitleOffset is 48 px, so a tab whose left is 300
        // scrolls to 252.
        if (tabIndex > 0 || positionOffset > 0)
            targetScrollX -= this . mTitleOffset;
        // The scroll view clamps x to its scrollable range, so a negative or too-large target
        // still lands inside it.
        this . scrollTo(targetScrollX, 0);
    }
}
