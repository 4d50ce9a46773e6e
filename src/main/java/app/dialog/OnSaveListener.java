/*
 * Callback for SaveDialog; YesClickListener passes true to it.
 */
package app.dialog;

public abstract interface OnSaveListener
{
  public abstract void onSave(boolean save);
}
