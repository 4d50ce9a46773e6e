/*
 * Opens a Modify dialog for the tapped row with the options +1 and -1. A RecordOptionClickListener
 * built with that row's procedure and site applies the choice.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import app.records.ProcedureEntry;

final class RecordItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ProcedureListFragment fragment;

  RecordItemClickListener(ProcedureListFragment fragment)
  {
	  this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
	  ProcedureListFragment listFragment = this.fragment;
	  // position can index records directly because rows are added in the same order as the
	  // entries.
	  ProcedureEntry entry = (ProcedureEntry)listFragment.records.get(position);
	  String procedure = entry.procedure;
	  String site = entry.site;
	  DialogInterface.OnClickListener optionListener = new RecordOptionClickListener(listFragment, procedure, site);
	  final String[] options = {"+1", "-1" };
	  new AlertDialog.Builder(listFragment.getActivity()).setTitle("Modify").setItems(options, optionListener).show();
  }
}
