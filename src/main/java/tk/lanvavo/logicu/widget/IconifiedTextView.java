/*
 * Builds a horizontal row with an icon on the left and a text label on the right, both vertically
 * centred and both taken from a FileItem when the view is constructed. Both child views are
 * created in the constructor, so setIcon and setText can later replace their contents directly.
 * Each child wraps its content, so the row is as wide as the icon plus the label.
 */
package tk.lanvavo.logicu.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import filebrowser.FileItem;

/**
 * An IconifiedTextView shows an icon and a text.
 */
public class IconifiedTextView extends LinearLayout
{
	// – Private field
    private TextView mTextView = null;
    private ImageView mImageView = null;

	// CONSTRUCTOR
    public IconifiedTextView(Context context, FileItem item)
    {
        // Parent constructor
        super(context);

        // Set the orientation of this layout
        this.setOrientation(LinearLayout . HORIZONTAL);
        this.setGravity(Gravity . CENTER_VERTICAL);

        // The padding values below are raw pixels, not dp, so they do not scale with screen
        // density.
        this . mImageView = new ImageView(context);
        this . mImageView . setImageDrawable(item . getIcon());
        /** Set the padding inside the ImageView. */
        this . mImageView . setPadding(8, 12, 6, 12);
        // WRAP_CONTENT keeps the icon at its drawable's size plus its padding.
        LayoutParams layoutParams = new LayoutParams(ViewGroup . LayoutParams . WRAP_CONTENT,
            ViewGroup . LayoutParams . WRAP_CONTENT);
        this.addView(this . mImageView, layoutParams);

        this . mTextView = new TextView(context);
        this . mTextView . setText(item . getName());
        /** Set the padding inside the TextView. */
        this . mTextView . setPadding(8, 6, 6, 10);
        // With a single argument, setTextSize uses scaled pixels (sp), so a size of 15 follows the
        // user's font scale.
        this . mTextView . setTextSize(15.0f);
        layoutParams = new LayoutParams(ViewGroup . LayoutParams . WRAP_CONTENT,
            ViewGroup . LayoutParams . WRAP_CONTENT);
        this.addView(this . mTextView, layoutParams);
    }

    public void setIcon(final Drawable drawable)
    {
        this . mImageView . setImageDrawable(drawable);
    }

    public void setText(final String text)
    {
        this . mTextView . setText(text);
    }

}  // End of class
