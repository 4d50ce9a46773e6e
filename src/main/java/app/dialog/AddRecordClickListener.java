/*
 * Click handler for the add button of ProcedureListFragment; it opens the procedure entry dialog
 * through showAddDialog.
 */
package app.dialog;

import android.view.View;

final class AddRecordClickListener
  implements View.OnClickListener
{
  final ProcedureListFragment fragment;

  AddRecordClickListener(ProcedureListFragment fragment)
  {
	  this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
	  ProcedureListFragment.showAddDialog(this.fragment);
  }
}
