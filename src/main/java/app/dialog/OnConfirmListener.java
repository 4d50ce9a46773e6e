/*
 * Callback for RecordLimitDialog: true from the Buy button, false from Exit.
 */
package app.dialog;

public abstract interface OnConfirmListener
{
  public abstract void onConfirm(boolean confirmed);
}
