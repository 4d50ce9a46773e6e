/*
 * Static helpers for screens: date reformatting, option lookup, and a return to HomeActivity that
 * reuses an existing instance before closing the caller.
 */
package util;

import android.app.Activity;
import android.content.Intent;

import tk.lanvavo.logicu.ui.activities.HomeActivity;

/**
 * Date formatting for the screens and the way back to the home screen.
 */
public final class ActivityRelauncher {
    private ActivityRelauncher() {
    }

    /**
     * Stored dates are year-month-day, where the year may carry +1900 (see StartDateSetListener);
     * screens show day/month/year. Anything that is not three parts is returned as it is.
     */
    public static String formatDate(String stored) {
        if (stored == null) {
            // Null yields an empty string, not an exception.
            return "";
        }
        String[] parts = stored.split("-");
        if (parts.length != 3) {
            return stored;
        }
        // Throws NumberFormatException if the year part is not a number. Example: "3924-03-15" has
        // year 3924, above 2200, so it becomes 2024, giving "15/03/2024"; "2024-3-5" gives
        // "5/3/2024".
        int year = Integer.parseInt(parts[0].trim());
        if (year > 2200) {
            year -= 1900;
        }
        return parts[2].trim() + "/" + parts[1].trim() + "/" + year;
    }

    /** The backup date is stored as year-month-day too. */
    public static String formatBackupDate(String stored) {
        return formatDate(stored);
    }

    /** The index of value in options, or -1 when it is absent. */
    public static int indexOf(String value, String[] options) {
        for (int i = 0; i < options.length; i++) {
            // A null value matches nothing and gives -1.
            if (options[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** Back to the home screen, closing this one. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP drops the activities above an existing HomeActivity, and SINGLE_TOP hands that
        // instance the intent instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void relaunch(Activity activity) {
        goHome(activity);
    }
}
