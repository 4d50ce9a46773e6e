/*
 * Applies a choice from the Modify list to one procedure. Item 0 (+1) calls addRecord and item 1
 * (-1) calls removeRecord with the stored name and type; any other index does nothing.
 */
package app.dialog;

import android.content.DialogInterface;

final class RecordOptionClickListener
  implements DialogInterface.OnClickListener
{
  final ProcedureListFragment fragment;
  final String procedureName;
  final String procedureType;

  RecordOptionClickListener(ProcedureListFragment fragment, String procedureName, String procedureType)
  {
	  this.fragment = fragment;
	  this.procedureName = procedureName;
	  this.procedureType = procedureType;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	  String type = this.procedureType;
	  String name = this.procedureName;
	  ProcedureListFragment listFragment = this.fragment;
	  if (which == 0)
		  listFragment.addRecord(name, type);
	  else if (which == 1)
		  listFragment.removeRecord(name, type);
  }
}
