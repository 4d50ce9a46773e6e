/*
 * Non-cancelable alert saying the record limit is reached, with Buy and Exit buttons that report
 * true or false to the host activity's OnConfirmListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

public class RecordLimitDialog extends DialogFragment
{
  OnConfirmListener listener;

  @Override
  public final void onDetach()
  {
    super.onDetach();
    this.listener = null;
  }

  @Override
  public final Dialog onCreateDialog(android.os.Bundle savedInstanceState)
  {
    return new AlertDialog.Builder(getActivity()).setTitle("Reached record limit").setCancelable(false).setMessage("This application is a lite version and has reached its record limit (25) now. You can buy the full version from the Android Market").setPositiveButton("Buy full version", new BuyClickListener(this)).setNegativeButton("Exit", new ExitClickListener(this)).create();
  }

  /**
   * The host activity must implement OnConfirmListener; otherwise attaching throws a
   * ClassCastException that names the activity. onDetach clears this reference again.
   */
  @Override
  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      this.listener = ((OnConfirmListener)activity);
      return;
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(activity.toString() + " must implement OnConfirmListener");
    }
  }
}
