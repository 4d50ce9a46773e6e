/*
 * Draws a horizontal row of tab views with a coloured indicator bar under the selected tab and a
 * border along the bottom of the full width. Callers pass the pager's position and fractional
 * offset through setScrollPosition, and onDraw then blends the indicator's edges and colour
 * between the current tab and the next. Indicator colours come from a custom TabColorizer when one
 * is set, otherwise from the default colorizer. Each setter invalidates the view so that the next
 * draw shows the new state.
 */
package tk.lanvavo.logicu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import tabs.TabColorizer;

/**
 * The class SlidingTabStrip.
 */
final class SlidingTabStrip extends LinearLayout
{
    // –– Private field
    private TabColorizer mCustomTabColorizer;
    private final SimpleTabColorizer mDefaultTabColorizer;
    private final int mBottomBorderThickness;
    private final Paint mBottomBorderPaint;

    private final int mSelectedIndicatorThickness;

    private final Paint mSelectedIndicatorPaint;
    private int mSelectedPosition;
    private float mSelectionOffset;

    // CONSTRUCTOR
    SlidingTabStrip(final Context ctx)
    {
        // Parent constructor
        super(ctx, null);

        // A LinearLayout skips onDraw by default, so without this the indicator and the border
        // would never be painted.
        this.setWillNotDraw(false);
        float density = this.getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        // The resolved data is used as a colour, and the alpha of 38 out of 255 below keeps only
        // its RGB channels, giving a faint border.
        ctx.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = outValue.data;
        // Faint bottom border in the theme's foreground colour
        int borderColor = Color.argb(38, Color.red(themeForegroundColor),
            Color.green(themeForegroundColor), Color.blue(themeForegroundColor));
        this.mDefaultTabColorizer = new SimpleTabColorizer();
        this.mDefaultTabColorizer.setColors(-13388315);
        this.mBottomBorderThickness = (int) (0.0F * density);
        this.mBottomBorderPaint = new Paint();
        this.mBottomBorderPaint.setColor(borderColor);
        // Sizes are in dp times the display density, so 3 dp at density 2.0 gives a 6 px
        // indicator.
        this.mSelectedIndicatorThickness = (int) (3.0F * density);
        this.mSelectedIndicatorPaint = new Paint();
    }

    final void setScrollPosition(final int position, final float positionOffset)
    {
        this.mSelectedPosition = position;
        this.mSelectionOffset = positionOffset;
        this.invalidate();
    }

    final void setCustomTabColorizer(final TabColorizer customTabColorizer)
    {
        this.mCustomTabColorizer = customTabColorizer;
        this.invalidate();
    }

    final void setSelectedIndicatorColors(final int... colors)
    {
        // Clearing the custom colorizer makes the newly set default colours take effect in onDraw.
        this.mCustomTabColorizer = null;
        this.mDefaultTabColorizer.setColors(colors);
        this.invalidate();
    }

    @Override
    protected final void onDraw(final Canvas canvas)
    {
        int height = this.getHeight();
        int childCount = this.getChildCount();
        // A custom colorizer takes precedence over the default one.
        TabColorizer tabColorizer =
            this.mCustomTabColorizer != null ? this.mCustomTabColorizer : this.mDefaultTabColorizer;
        if (childCount > 0)
        {
            View selectedTitle = this.getChildAt(this.mSelectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(this.mSelectedPosition);
            // Blending happens only mid-swipe toward an existing next tab; at offset 0 or on the
            // last tab the bar sits exactly under the selected tab.
            if (this.mSelectionOffset > 0.0F &&
                this.mSelectedPosition < this.getChildCount() - 1)
            {
                int nextColor = tabColorizer.getIndicatorColor(this.mSelectedPosition + 1);
                if (color != nextColor)
                {
                    // Each channel is blended linearly, so at offset 0.25 a red of 200 moving to 0
                    // gives 0.25*0 + 0.75*200 = 150; Color.rgb makes the result fully opaque.
                    float offset = this.mSelectionOffset;
                    float inverseOffset = 1.0F - offset;
                    color = Color.rgb(
                        (int) (offset * (float) Color.red(nextColor) +
                            inverseOffset * (float) Color.red(color)),
                        (int) (offset * (float) Color.green(nextColor) +
                            inverseOffset * (float) Color.green(color)),
                        (int) (offset * (float) Color.blue(nextColor) +
                            inverseOffset * (float) Color.blue(color)));
                }

                View nextTitle = this.getChildAt(this.mSelectedPosition + 1);
                // Both edges move the same fraction toward the next tab, so at offset 0.5 between
                // tabs spanning 0–100 and 100–220 the bar spans 50–160.
                left = (int) (this.mSelectionOffset * (float) nextTitle.getLeft() +
                    (1.0F - this.mSelectionOffset) * (float) left);
                right = (int) (this.mSelectionOffset * (float) nextTitle.getRight() +
                    (1.0F - this.mSelectionOffset) * (float) right);
            }

            this.mSelectedIndicatorPaint.setColor(color);
            // The bar fills the bottom mSelectedIndicatorThickness pixels of the strip.
            canvas.drawRect((float) left, (float) (height - this.mSelectedIndicatorThickness),
                (float) right, (float) height, this.mSelectedIndicatorPaint);
        }

        // The border is drawn after the indicator, across the whole width, even when there are no
        // tabs.
        canvas.drawRect(0.0F, (float) (height - this.mBottomBorderThickness),
            (float) this.getWidth(), (float) height, this.mBottomBorderPaint);
    }
}
