/*
 * Shows the preferences screen from the XML resource with a fade layout animation and adds a
 * toolbar whose navigation click goes to FinishClickListener. It then registers
 * PreferenceSummaryListener on the default shared preferences.
 */
package tk.lanvavo.logicu.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import tk.lanvavo.logicu.R;

public class SettingActivity extends PreferenceActivity {
    private PreferenceSummaryListener listener;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_fade);
        getListView().setLayoutAnimation(animationController);

        addPreferencesFromResource(R.xml.preferences);

        // PreferenceActivity 的根 LinearLayout
        ViewGroup rootLayout = (LinearLayout) findViewById(android.R.id.list)
                .getParent()
                .getParent()
                .getParent();

        if (rootLayout != null) {
            // 在 rootLayout 中添加 Toolbar
            Toolbar toolbar = (Toolbar) LayoutInflater.from(this)
                    .inflate(R.layout.layout_settings_bar, rootLayout, false);
            toolbar.setTitle(R.string.settings);
            toolbar.setNavigationIcon(R.drawable.ic_home);
            // Index 0 places the toolbar above the preference list.
            rootLayout.addView(toolbar, 0);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        }

        // Kept in a field: the preferences hold their listeners only weakly.
        listener = new PreferenceSummaryListener(this);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
    }
}
