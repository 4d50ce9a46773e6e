/*
 * Turns a filesystem path into a content URI through the androidx FileProvider. It uses a fixed
 * authority that has to match the provider declared in the manifest.
 */
package files;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs of the app's own files, served by the manifest's FileProvider.
 */
public final class FileUriProvider {
    public static final String AUTHORITY = "tk.lanvavo.logicu.fileprovider";

    public Uri getUri(Context context, String path) {
        return FileProvider.getUriForFile(context, AUTHORITY, new File(path));
    }
}
