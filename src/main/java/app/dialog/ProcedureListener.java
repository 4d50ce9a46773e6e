/*
 * One callback that takes the submitted role-and-procedure string as one value.
 */
package app.dialog;

/**
 * Receives the string a ProcedureEditDialog submits, of the form "<role>@<procedure>".
 */
public interface ProcedureListener
{
  void onStringRead(String value);
}
