/*
 * Appends the number and then the suffix to the given builder, changing it, and returns the
 * builder's whole text, not just the new part.
 */
package formatting;

/**
 * Appends a number and a trailing text to a message under construction.
 */
public final class NumberText {
    private NumberText() {
    }

    public static String format(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }
}
