/*
 * Looks up a Dropbox access key on every resume and, when one is found, passes it to
 * DropboxAuthHelper and tells the subclass through onDropboxLinked. A key already stored under
 * "ACCESS_KEY_V2" in the private "prefs" file is used directly. Otherwise the key is taken from
 * the AuthActivity result and saved, and only when the token, secret and UID extras are all
 * non-empty. If neither source yields a key, onDropboxLinked is not called.
 */
package tk.lanvavo.logicu.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dropbox.core.android.AuthActivity;

import dropbox.DropboxAuthHelper;

public abstract class DropboxActivity extends FileAccessActivity {
    protected abstract void onDropboxLinked();

    @Override
    protected final void onResume() {
        // The parent's resume runs first, so onFileAccessReady is called before onDropboxLinked.
        super.onResume();
        String accessKey = getSharedPreferences("prefs", MODE_PRIVATE).getString("ACCESS_KEY_V2", null);
        if (accessKey == null) {
            // No stored key yet: take the secret from a completed Dropbox authentication
            Intent intent = AuthActivity.result;
            String token = null;
            if (intent != null) {
                String tokenExtra = intent.getStringExtra("ACCESS_TOKEN");
                String secretExtra = intent.getStringExtra("ACCESS_SECRET");
                String secret = null;
                if (tokenExtra != null && !tokenExtra.equals("")) {
                    token = tokenExtra;
                }
                if (secretExtra != null && !secretExtra.equals("")) {
                    secret = secretExtra;
                }
                String uid = intent.getStringExtra("UID");
                // Any missing or empty part discards the secret, so a partial result stores
                // nothing.
                if (!((secret == null || token == null || uid == null || uid.equals("")) ? false : true)) {
                    secret = null;
                }
                accessKey = secret;
            } else {
                accessKey = null;
            }
            if (accessKey != null) {
                SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                editor.putString("ACCESS_KEY_V2", accessKey);
                editor.apply();
                DropboxAuthHelper.setAccessToken(accessKey);
                onDropboxLinked();
                return;
            }
            return;
        }
        DropboxAuthHelper.setAccessToken(accessKey);
        onDropboxLinked();
    }
}
