/*
 * Plain concatenation with the prefix first; no separator is inserted between the two parts.
 */
package strings;

/**
 * Puts a prefix such as a URI scheme in front of a path.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static String addPrefix(String prefix, String path) {
        return prefix + path;
    }
}
