/*
 * Base screen that inflates the layout a subclass names, binds its views with ButterKnife, colors
 * the status bar and installs the bound toolbar as the action bar. Subclasses supply the layout id
 * and whether the up arrow shows. onCreate stores the unbinder that onDestroy releases, so
 * onCreate must run first.
 */
package tk.lanvavo.logicu.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import tk.lanvavo.logicu.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate and released in onDestroy; onDestroy throws if it was never stored.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife looks up R.id.toolbar in the
        // layout inflated just above.
        Unbinder bind = ButterKnife.bind(this);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(this)");
        this.unbinder = bind;
        // Let the window draw the system bar backgrounds
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(isHomeUpEnabled());
                return;
            }
            return;
        }
        // Reached only when the toolbar field is null; the Kotlin intrinsic throws, so the throw
        // null after it never runs.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    public abstract int getLayoutId();

    public abstract boolean isHomeUpEnabled();

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("unbinder");
            throw null;
        }
    }
}
