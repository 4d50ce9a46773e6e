/*
 * Passes handler messages back into either a CreateActivity or a HomeActivity, depending on which
 * constructor built it, and acts only on messages whose what is 0.
 */
package tk.lanvavo.logicu.ui.activities;

import android.os.Handler;
import android.os.Message;

import tk.lanvavo.logicu.ui.BaseActivity;

final class ActivityMessageHandler extends Handler {
    private BaseActivity host;
    /**
     * 0 for the CreateActivity constructor and 1 for the HomeActivity one; handleMessage casts
     * host by this value, so the two must stay paired.
     */
    public final int type;

    @Override
    public void handleMessage(Message msg) {
        switch (type) {
            case 0: {
                final int what = msg.what;
                if (what == 0) CreateActivity.saveAndFinish((CreateActivity)host);
                super.handleMessage(msg);
                break;
            }
            case 1: {
                final int what = msg.what;
                if (what == 0) {
                    HomeActivity.getProgressDialog((HomeActivity)host).dismiss();
                    // Both flags are set to true and applied before dialog 1 is requested.
                    HomeActivity.getPreferences((HomeActivity)host).edit()
                            .putBoolean("firsttime", true)
                            .putBoolean("themecheck", true)
                            .apply();
                    ((HomeActivity)host).onCreateDialog(1);
                }
                break;
            }
        }
    }

    public ActivityMessageHandler(CreateActivity createActivity) {
        super();
        this.type = 0;
        this.host = createActivity;
    }

    public ActivityMessageHandler(HomeActivity homeActivity) {
        super();
        this.type = 1;
        this.host = homeActivity;
    }

}
