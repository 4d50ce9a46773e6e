/*
 * Base screen that calls the FileAccessCallback hook onFileAccessReady on every resume, after the
 * parent's resume has run.
 */
package tk.lanvavo.logicu.ui.activities;

import report.FileAccessCallback;
import tk.lanvavo.logicu.ui.BaseActivity;

public abstract class FileAccessActivity extends BaseActivity implements FileAccessCallback {
    public FileAccessActivity() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onFileAccessReady();
    }
}
