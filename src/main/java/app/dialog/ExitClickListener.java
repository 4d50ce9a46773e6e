/*
 * Exit button of RecordLimitDialog: it cancels the dialog first, then reports false to the
 * dialog's OnConfirmListener.
 */
package app.dialog;

import android.content.DialogInterface;

final class ExitClickListener
  implements DialogInterface.OnClickListener
{
  final RecordLimitDialog dialog;

  ExitClickListener(RecordLimitDialog dialog)
  {
	  this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
	  dialogInterface.cancel();
	  this.dialog.listener.onConfirm(false);
  }
}
