/*
 * Forwards each click to the owning ViewActivity's onAddClick with the clicked view, after the
 * debouncing base class has filtered out rapid repeat clicks.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The class AddButtonListener.
 */
final class AddButtonListener extends DebouncingOnClickListener
{
    // –– Final field
    final ViewActivity mActivity;

    // CONSTRUCTOR
    AddButtonListener(final ViewActivity act)
    {
        // Parent constructor
        super();

        mActivity = act;
    }

    @Override
    public final void doClick(final View v)
    {
        mActivity.onAddClick(v);
    }
}
