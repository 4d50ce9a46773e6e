/*
 * Receives the dialog's string and stores it in the fragment's pendingString. It then hands the
 * string to parseAndAdd, which adds or counts up an entry, and logs it.
 */
package app.dialog;

import android.util.Log;

final class StringResultListener
  implements ProcedureListener
{
  final ProcedureListFragment fragment;

  StringResultListener(ProcedureListFragment fragment)
  {
	  this.fragment = fragment;
  }

  public final void onStringRead(String value)
  {
	  ProcedureListFragment listFragment = this.fragment;
	  listFragment.pendingString = value;
	  ProcedureListFragment.parseAndAdd(listFragment, listFragment.pendingString);
	  Log.d("ProcedureFragment", "read string=" + listFragment.pendingString);
  }
}
