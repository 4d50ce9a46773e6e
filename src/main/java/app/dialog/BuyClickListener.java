/*
 * Buy button of RecordLimitDialog: it cancels the dialog first, then reports true to the dialog's
 * OnConfirmListener.
 */
package app.dialog;

import android.content.DialogInterface;

final class BuyClickListener
  implements DialogInterface.OnClickListener
{
  final RecordLimitDialog dialog;

  BuyClickListener(RecordLimitDialog dialog)
  {
	  this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
	  dialogInterface.cancel();
	  this.dialog.listener.onConfirm(true);
  }
}
