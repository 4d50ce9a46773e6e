/*
 * A single no-argument hook that returns nothing.
 */
package report;

/**
 * Called by FileAccessActivity on every resume, once the app's files can be read and written.
 */
public interface FileAccessCallback {
    void onFileAccessReady();
}
