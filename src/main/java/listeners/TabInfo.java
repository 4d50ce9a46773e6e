package listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialog.ProcedureListFragment;
import app.dialog.ProfileFragment;
import app.dialog.RecordFragment;

/**
 * Class used by CreateActivity in its tab objects.
 */
public final class TabInfo {
    private final CharSequence title;
    private final int type, recordId;
    /**
     * Set only by createFragment; null before the first call and left unchanged when the type is
     * unknown.
     */
    private Fragment fragment;

    /**
     * Class constructor.
     * @param title the tab title
     * @param type which Fragment the tab creates (1, 2 or 3)
     * @param recordId the record passed to the Fragment under "record"
     */
    public TabInfo(String title, int type, int recordId) {
        this.title = title;
        this.type = type;
        this.recordId = recordId;
    }

    /**
     * Creates the Fragment objects used within a tab in TabPagerAdapter.
     * @return the tab Fragment, or null for an unknown type
     */
    public final Fragment createFragment() {
        // Each type builds a different Fragment, but each one gets a Bundle holding recordId under
        // the key "record".
        switch (type) {
            case 3:
                fragment = new ProcedureListFragment();
                Bundle procedureBundle = new Bundle();
                procedureBundle.putInt("record", recordId);
                fragment.setArguments(procedureBundle);
                break;
            case 2:
                fragment = new RecordFragment();
                Bundle recordBundle = new Bundle();
                recordBundle.putInt("record", recordId);
                fragment.setArguments(recordBundle);
                break;
            case 1:
                fragment = new ProfileFragment();
                Bundle profileBundle = new Bundle();
                profileBundle.putInt("record", recordId);
                fragment.setArguments(profileBundle);
                break;
            // Any type other than 1, 2 or 3 yields null.
            default:
                return null;
        }
        // The new Fragment is also kept for getFragment; a later call replaces it.
        return fragment;
    }

    public final Fragment getFragment() { return fragment; }
    public final CharSequence getTitle() { return title; }
}
