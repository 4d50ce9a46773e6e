/*
 * Keeps one process-wide access token in a static field. setAccessToken overwrites it, and
 * getAccessToken returns the latest value, which is null until the first set.
 */
package dropbox;

/**
 * Holds the access token of the linked Dropbox account. The app starts no authentication and no
 * transfer itself; DropboxActivity hands over a stored or freshly authorised key on each resume.
 */
public final class DropboxAuthHelper {
    private static String accessToken;

    private DropboxAuthHelper() {
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static String getAccessToken() {
        return accessToken;
    }
}
