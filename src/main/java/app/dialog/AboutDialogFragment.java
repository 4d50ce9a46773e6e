/*
 * Shows an about dialog whose text comes from a string resource, followed by the app's version
 * name when the package manager can supply it. onCreate looks the version up before onCreateView
 * runs, so the view can use it. The OK button dismisses the dialog through AboutButtonListener,
 * and a tap outside or a back press also closes it.
 */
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

import androidx.fragment.app.DialogFragment;

import tk.lanvavo.logicu.R;

public class AboutDialogFragment extends DialogFragment {

    public final static int DEFAULT_VALUE = 0;
    private String versionName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A failed lookup is only logged and leaves versionName null, so the text then appears
            // without a version line.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("AboutDialogFragment", e.getMessage());
        }

        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().setTitle("About");
        this.getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate( R.layout.about_dialog, container, false);
        TextView textView = view.findViewById( R.id.about_text );

        if (versionName != null) {
            textView.setText( R.string.about_text );
            textView.append( "\n \n" + " Lite Version:" + versionName );
        } else {
            textView.setText( R.string.about_text );
        }
        // Lets links inside the about text respond to taps.
        textView.setMovementMethod( LinkMovementMethod.getInstance() );

        Button btnOK = view.findViewById( R.id.btnOk );
        btnOK.setOnClickListener(new AboutButtonListener(this));

        return view;
    }
}
