/*
 * Dialog fragment for entering one procedure. It inflates the edit layout, wires the submit and
 * cancel buttons to click listeners, and fills the role and category spinners from ReportOptions
 * lists. Its views are held in static fields, so each onCreateView overwrites them and they point
 * at the most recently created dialog. ProcedureListFragment.showAddDialog creates it with an
 * empty defaultValue and a StringResultListener as listener. That listener's onStringRead parses a
 * "<type>@<name>" string into the list.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import app.records.ReportOptions;

import tk.lanvavo.logicu.R;

public class ProcedureEditDialog extends DialogFragment
{
  public String defaultValue;
  private static ArrayAdapter roleAdapter;
  private static ArrayAdapter categoryAdapter;
  static Spinner roleSpinner;
  static Spinner categorySpinner;
  static Spinner typeSpinner;
  static EditText valueField;
  public ProcedureListener listener;
  String pendingValue;
  /**
   * Starts at -10, outside the range of spinner positions, which are zero or above.
   */
  int selectedIndex = -10;
  static ArrayAdapter typeAdapter;

  @Override
  public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // This sets the title of the host activity, not the dialog; requireActivity throws if the
    // fragment is not attached.
    requireActivity().setTitle("Procedures ");
    View view = inflater.inflate(R.layout.dialog_procedure_edit, container, false);
    Button submitButton = (Button)view.findViewById(R.id.procedure_submit);
    Button cancelButton = (Button)view.findViewById(R.id.procedure_cancel);
    submitButton.setOnClickListener(new SubmitClickListener(this));
    cancelButton.setOnClickListener(new ButtonClickListener(this));
    roleSpinner = (Spinner)view.findViewById(R.id.procedure_role_spinner);
    roleAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, ReportOptions.teachingRoles);
    roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    roleSpinner.setAdapter(roleAdapter);
    roleSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
    categorySpinner = (Spinner)view.findViewById(R.id.procedure_category_spinner);
    categoryAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, ReportOptions.procedureCategories);
    categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    categorySpinner.setAdapter(categoryAdapter);
    categorySpinner.setOnItemSelectedListener(new CategorySelectionListener(this));
    // The role and category spinners get adapters from ReportOptions lists. The type spinner gets
    // no adapter in this method.
    typeSpinner = (Spinner)view.findViewById(R.id.procedure_type_spinner);
    typeSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
    valueField = (EditText)view.findViewById(R.id.procedure_value);
    return view;
  }

  /**
   * Gives package-level callers a way to dismiss the dialog.
   */
  final void closeDialog()
  {
    dismiss();
  }
}
