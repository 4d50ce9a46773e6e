/*
 * Static text helpers: reversing the character substitutions in stored fields, stripping quotes,
 * wrapping text in bold or bold-underline tags, and passing dates to
 * ActivityRelauncher.formatDate.
 */
package util;

/**
 * Text helpers for stored record fields and the HTML that PatientRecord.toString builds.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** Undoes PatientRecord.toCsvRecord's replacements: '^' back to ',' and '&' back to a newline. */
    public static String parse(String stored) {
        if (stored == null) {
            return null;
        }
        // Each character is swapped on its own. For example "a^b&c" becomes "a,b", then a newline,
        // then "c".
        return stored.replace('^', ',').replace('&', '\n');
    }

    /** Drops the double quotes a spreadsheet may wrap around a CSV value. */
    public static String killQuots(String value) {
        if (value == null) {
            return null;
        }
        // Removes every double quote, not only the outer ones.
        return value.replace("\"", "");
    }

    /** A field name in bold. */
    public static String label(String text) {
        return "<b>" + text + "</b>";
    }

    /** A section heading, bold and underlined. */
    public static String heading(String text) {
        return "<b><u>" + text + "</u></b>";
    }

    /** A stored year-month-day date as day/month/year. */
    public static String formatDate(String stored) {
        return ActivityRelauncher.formatDate(stored);
    }
}
