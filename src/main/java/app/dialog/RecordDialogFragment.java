package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.v_2;

/**
 * Shows the "data" text of record "rid" from the arguments bundle, titled for example "Record -
 * 7". A missing "rid" reads as 0, and the OK button only cancels (mode 0).
 */
public class RecordDialogFragment extends v_2 {
    private int recordId;
    private CharSequence recordData;

    @Override
    public Dialog q0() {
        String title = "Record - " + recordId;
        AlertDialog dialog = new AlertDialog.Builder(this.g())
                .setTitle(title)
                .setMessage(recordData)
                .setPositiveButton("OK", new DialogButtonListener(this, 0))
                .create();

        return dialog;
    }

    @Override
    public void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        recordId = i().getInt("rid");
        recordData = i().getCharSequence("data");
    }
}
