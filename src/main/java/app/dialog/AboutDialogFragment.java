package app.dialog;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.v_2;

public class AboutDialogFragment extends v_2 {

    public final static int DEFAULT_VALUE = 0;
    /**
     * Stays null when the package lookup fails, and the about text is then shown without a version
     * line.
     */
    private String versionName = null;

    @Override
    public void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);

        try {
            versionName = g().getPackageManager().getPackageInfo(g().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("AboutDialogFragment", e.getMessage());
        }

        u0(true);
    }

    @Override
    public View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.p0().setTitle("About");
        // A tap outside the dialog closes it.
        this.p0().setCanceledOnTouchOutside(true);

        View view = inflater.inflate( R.layout.about_dialog, container, false);
        TextView textView = view.findViewById( R.id.about_text );

        if (versionName != null) {
            textView.setText( R.string.about_text );
            // The version line is appended after setText, because setText replaces the whole text.
            textView.append( "\n \n" + " Lite Version:" + versionName );
        } else {
            textView.setText( R.string.about_text );
        }
        // Lets links in the about text respond to taps.
        textView.setMovementMethod( LinkMovementMethod.getInstance() );

        Button btnOK = view.findViewById( R.id.btnOk );
        btnOK.setOnClickListener(new AboutButtonListener(this));

        return view;
    }
}
