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
    View view = inflater.inflate(2131492894, container, false);
    Button submitButton = (Button)view.findViewById(2131296361);
    Button actionButton = (Button)view.findViewById(2131296359);
    submitButton.setOnClickListener(new SubmitClickListener(this));
    actionButton.setOnClickListener(new ButtonClickListener(this));
    procedureSpinner = (Spinner)view.findViewById(2131296362);
    procedureAdapter = new ArrayAdapter(getActivity(), 17367048, ReportOptions.teachingRoles);
    procedureAdapter.setDropDownViewResource(17367049);
    procedureSpinner.setAdapter(procedureAdapter);
    procedureSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
    unitSpinner = (Spinner)view.findViewById(2131296363);
    unitAdapter = new ArrayAdapter(getActivity(), 17367048, ReportOptions.procedureCategories);
    unitAdapter.setDropDownViewResource(17367049);
    unitSpinner.setAdapter(unitAdapter);
    unitSpinner.setOnItemSelectedListener(new CategorySelectionListener(this));
    // The procedure and unit spinners get adapters from ReportOptions lists. The mode spinner gets
    // no adapter in this method.
    modeSpinner = (Spinner)view.findViewById(2131296364);
    modeSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
    valueField = (EditText)view.findViewById(2131296360);
    return view;
  }

  final void closeDialog()
  {
    dismiss();
  }
}
