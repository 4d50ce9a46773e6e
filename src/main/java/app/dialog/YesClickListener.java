/*
 * Yes button of SaveDialog: it cancels the dialog, then calls onSave(true) on the dialog's
 * listener.
 */
package app.dialog;

import android.content.DialogInterface;

final class YesClickListener
  implements DialogInterface.OnClickListener
{
  final SaveDialog dialog;

  YesClickListener(SaveDialog dialog)
  {
	  this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
	  dialogInterface.cancel();
	  this.dialog.listener.onSave(true);
  }
}
