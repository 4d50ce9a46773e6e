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

/**
 * Dialog for entering one procedure. Its views and adapters are static, so each onCreateView
 * replaces those of any earlier instance.
 */
public class ProcedureEditDialog extends DialogFragment
{
  public String defaultValue;
  private static ArrayAdapter procedureAdapter;
  private static ArrayAdapter unitAdapter;
  static Spinner procedureSpinner;
  static Spinner unitSpinner;
  static Spinner modeSpinner;
  static EditText valueField;
  public ProcedureListener listener;
  String pendingValue;
  /**
   * Starts at -10, outside any valid list position.
   */
  int selectedIndex = -10;
  static ArrayAdapter modeAdapter;

  @Override
  public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    requireActivity().setTitle("Procedures ");
    View view = inflater.inflate(R.layout.dialog_procedure_edit, container, false);
    Button submitButton = (Button)view.findViewById(R.id.procedure_submit);
    Button actionButton = (Button)view.findViewById(R.id.procedure_cancel);
    submitButton.setOnClickListener(new SubmitClickListener(this));
    actionButton.setOnClickListener(new ButtonClickListener(this));
    procedureSpinner = (Spinner)view.findViewById(R.id.procedure_role_spinner);
    procedureAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, ReportOptions.teachingRoles);
    procedureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    procedureSpinner.setAdapter(procedureAdapter);
    procedureSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
    unitSpinner = (Spinner)view.findViewById(R.id.procedure_category_spinner);
    unitAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, ReportOptions.procedureCategories);
    unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    unitSpinner.setAdapter(unitAdapter);
    unitSpinner.setOnItemSelectedListener(new CategorySelectionListener(this));
    // The procedure and unit spinners get adapters from ReportOptions lists. The mode spinner gets
    // no adapter in this method.
    modeSpinner = (Spinner)view.findViewById(R.id.procedure_type_spinner);
    modeSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
    valueField = (EditText)view.findViewById(R.id.procedure_value);
    return view;
  }

  final void closeDialog()
  {
    dismiss();
  }
}
