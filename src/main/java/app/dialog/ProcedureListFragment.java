/*
 * Fragment that shows procedure counts, each as a label "name(site)-count" in an ArrayAdapter,
 * kept in step with the records list of ProcedureEntry objects at the same index. Opened with a
 * positive "record" argument, it loads that record's procedures from RecordDatabase; otherwise it
 * starts empty. The add button opens a ProcedureEditDialog whose string goes through parseAndAdd
 * into addRecord. Tapping a row offers +1 and -1, which call addRecord and removeRecord.
 */
package app.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.records.PatientRecord;
import app.records.ProcedureEntry;
import app.records.RecordDatabase;

import java.util.ArrayList;
import java.util.List;

import tk.lanvavo.logicu.R;

public class ProcedureListFragment extends Fragment
{
  private ArrayAdapter adapter;
  private int recordId;
  private ListView listView;
  /**
   * Same order as the adapter's labels; RecordItemClickListener indexes it by list position.
   */
  public List records;
  String pendingString;

  /**
   * Matches on both name and type. The first match has its count raised and its label swapped in
   * place; with no match a new entry is appended. Example: Suture(Hand)-1 becomes Suture(Hand)-2
   * in the same row, because the new label is inserted at index i, pushing the old one down,
   * before the old one is removed by value.
   */
  final void addRecord(String procName, String procType)
  {
	  for (int i = 0; i < this.records.size(); ++i)
	  {
		  ProcedureEntry entry = (ProcedureEntry)this.records.get(i);
		  boolean matches = (entry.procedure.compareTo(procName) == 0) && (entry.site.compareTo(procType) == 0);
		  if (!matches)
			  continue;
		  String oldLabel = procName + "(" + procType + ")-" + entry.count;
		  ++entry.count;
		  String newLabel = procName + "(" + procType + ")-" + entry.count;
		  this.adapter.insert(newLabel, i);
		  this.adapter.remove(oldLabel);
		  return;
	  }
	  ProcedureEntry entry = new ProcedureEntry(procName, procType);
	  this.records.add(entry);
	  String label = procName + "(" + procType + ")-" + entry.count;
	  this.adapter.add(label);
	  this.adapter.notifyDataSetChanged();
  }

  /**
   * parts[0] is the type and parts[1] the name, so "Hand@Suture" adds Suture(Hand). Input that
   * does not split into exactly two parts, such as one with no @ or with two, is dropped without
   * notice.
   */
  static void parseAndAdd(ProcedureListFragment fragment, String value)
  {
	  // Expected form: "<type>@<name>"
	  String[] parts = value.split("@");
	  if (parts.length == 2)
		  fragment.addRecord(parts[1], parts[0]);
  }

  public final void removeRecord(String procName, String procType)
  {
	  for (int i = 0; i < this.records.size(); ++i)
	  {
		  ProcedureEntry entry = (ProcedureEntry)this.records.get(i);
		  boolean matches = (entry.procedure.compareTo(procName) == 0) && (entry.site.compareTo(procType) == 0);
		  if (!matches)
			  continue;
		  String label;
		  // A count of 0 or 1 removes the entry and its row. Higher counts drop by one, so
		  // Suture(Hand)-3 becomes Suture(Hand)-2 in the same row.
		  if (entry.count < 2)
		  {
			  this.records.remove(entry);
			  label = procName + "(" + procType + ")-" + entry.count;
			  this.adapter.remove(label);
		  } else
		  {
			  label = procName + "(" + procType + ")-" + entry.count;
			  --entry.count;
			  String newLabel = procName + "(" + procType + ")-" + entry.count;
			  this.adapter.insert(newLabel, i);
			  this.adapter.remove(label);
		  }
	  }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
	  super.onCreate(savedInstanceState);
	  BaseBundle arguments = getArguments();
	  // Without arguments recordId keeps its default of 0; with arguments a missing key gives -1.
	  // The recordId > 0 test below treats both as no saved record.
	  if (arguments != null)
		  this.recordId = arguments.getInt("record", -1);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
	  View view = inflater.inflate(R.layout.fragment_procedure_list, container, false);
	  this.listView = ((ListView)view.findViewById(R.id.procedure_list));
	  this.adapter = new ArrayAdapter(getActivity(), R.layout.procedure_list_item);
	  this.listView.setAdapter(this.adapter);
	  this.listView.setClickable(true);
	  this.listView.setOnItemClickListener(new RecordItemClickListener(this));
	  // The list is rebuilt on every view creation. When a record loads, it is replaced by that
	  // record's own procedures list, so later edits change that record object's list.
	  this.records = new ArrayList();
	  ((Button)view.findViewById(R.id.procedure_add)).setOnClickListener(new AddRecordClickListener(this));
	  if (this.recordId > 0)
	  {
		  RecordDatabase.initializeInstance(getActivity().getApplicationContext());
		  RecordDatabase database = RecordDatabase.getInstance();
		  database.openDatabase();
		  PatientRecord record = database.loadRecord(this.recordId);
		  database.release();
		  if (record != null)
		  {
			  this.records = record.procedures;
			  for (int i = 0; i < this.records.size(); ++i)
			  {
				  ProcedureEntry entry = (ProcedureEntry)this.records.get(i);
				  String label = entry.procedure + "(" + entry.site + ")-" + entry.count;
				  this.adapter.add(label);
			  }
			  this.adapter.notifyDataSetChanged();
		  }
	  }
	  return view;
  }

  static void showAddDialog(ProcedureListFragment fragment)
  {
	  ProcedureEditDialog editDialog = new ProcedureEditDialog();
	  editDialog.listener = new StringResultListener(fragment);
	  editDialog.defaultValue = "";
	  editDialog.show(fragment.getActivity().getSupportFragmentManager(), "p-dialog");
  }


}
