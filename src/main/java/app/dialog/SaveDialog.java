/*
 * Alert that asks whether to save the record. Yes calls the host activity's onSave(true) through
 * YesClickListener; No is handled by a DialogButtonListener given the code 1.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

public class SaveDialog extends DialogFragment
{
  OnSaveListener listener;

  @Override
  public final void onDetach()
  {
    super.onDetach();
    this.listener = null;
  }

  @Override
  public final Dialog onCreateDialog(android.os.Bundle savedInstanceState)
  {
    return new AlertDialog.Builder(getActivity()).setTitle("Save").setMessage("Do you want to save the record").setPositiveButton("Yes", new YesClickListener(this)).setNegativeButton("No", new DialogButtonListener(this, 1)).create();
  }

  /**
   * Attaching to an activity that does not implement OnSaveListener throws a ClassCastException.
   */
  @Override
  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      this.listener = ((OnSaveListener)activity);
      return;
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(activity.toString() + " must implement OnSaveListener");
    }
  }
}
