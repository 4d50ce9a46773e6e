package listeners;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import tk.lanvavo.logicu.ui.activities.CreateActivity;

/**
 * Pager adapter for the tabs of CreateActivity. Each page is a Fragment tagged with the
 * pager's view id and its position, so that an existing Fragment is attached again instead
 * of being created anew.
 */
public final class TabPagerAdapter extends PagerAdapter {
    final CreateActivity activity;
    private final FragmentManager fragmentManager;
    /**
     * Created on first need, shared by every item call, and set back to null only by finishUpdate().
     */
    private FragmentTransaction transaction = null;
    private Fragment currentFragment = null;
    /**
     * Stops a nested finishUpdate() from committing the transaction again while an earlier call is still
     * running.
     */
    private boolean committing;

    public TabPagerAdapter(CreateActivity activity,
            FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final int getCount() {
        return CreateActivity.getTabs(activity).size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return CreateActivity.getTabs(activity).get(position).getTitle();
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // The tag built in instantiateItem embeds the container id, so a container without one is
        // rejected.
        if (container.getId() == View.NO_ID)
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null)
            transaction = fragmentManager.beginTransaction();

        // The position serves as the item id, e.g. container id 7 and position 2 give the tag
        // "android:switcher:7:2".
        long itemId = position;

        // Do we already have this fragment?
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = CreateActivity.getTabs(activity)
                    .get(position).createFragment();
            transaction.add(container.getId(), fragment, "android:switcher:"
                    + container.getId() + ":" + itemId);
        }
        // Only the current page keeps true; any other page starts with false for both calls.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Setting the same page again changes nothing; otherwise the old page gets false and the
        // new one true.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        Fragment fragment = (Fragment) obj;
        if (transaction == null)
            transaction = fragmentManager.beginTransaction();
        transaction.detach(fragment);
        // Forgets a removed page so that a later setPrimaryItem() does not touch it.
        if (fragment.equals(this.currentFragment))
            this.currentFragment = null;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            if (!committing) {
                try {
                    committing = true;
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    committing = false;
                }
            }
            // Cleared even when the commit was skipped, so the next item call starts a new transaction.
            transaction = null;
        }
    }
}
