/*
 * Trims leading and trailing white space from form text; a null text throws NullPointerException.
 */
package util;

/**
 * Helpers for text typed into the record forms.
 */
public final class Utils {
    private Utils() {
    }

    /** Typed text without its leading and trailing white space. */
    public static String normalize(String text) {
        return text.trim();
    }
}
