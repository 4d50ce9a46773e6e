/*
 * Takes a CSV document URI and a newDB flag from the launching intent, parses it in onCreate into
 * PatientRecord objects, and then stores them in the record database on a background thread. Each
 * record line is followed by as many three-field process lines as its last field says, and those
 * become the record's ProcedureEntry list. The import button is enabled only when the whole file
 * parses; otherwise the format error dialog is shown. startImport shows a progress dialog and
 * starts importRecords on a new thread, which writes the shared records list and sends a what=0
 * message to viewUpdateHandler when done.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import app.records.PatientRecord;
import app.records.ProcedureEntry;
import app.records.RecordDatabase;

import listeners.ImportActionListener;
import listeners.ImportDialogListener;
import listeners.ImportSecondDialogListener;
import listeners.ImportThirdDialogListener;

import messages.MessageBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity;

public final class ImportActivity extends BaseActivity
{
    @BindView(R.id.rootView)
    public View rootView;
    @BindView(R.id.importText)
    public TextView importText;
    @BindView(R.id.importButton)
    public Button importButton;

    private final String TAG = "ImportActivity";
    /**
     * Dialog ids handled by onCreateDialog; the done id is private and is reached from outside
     * through getImportDoneDialogId.
     */
    public static final int DIALOG_CONFIRM = 0;
    private final int DIALOG_IMPORT_DONE = 1;
    private final int DIALOG_FORMAT_ERROR = 2;
    private final int layoutId = R.layout.activity_import;
    private final boolean backEnabled = true;

    private String filePath;
    private RecordDatabase database;
    private boolean newDb;
    /**
     * Filled on the UI thread in onCreate and read by importRecords on the worker thread; it only
     * ever receives PatientRecord items.
     */
    private ArrayList records;
    /**
     * Set by startImport before the worker starts, so getProgressDialog can return it once the
     * completion message arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Receives the completion message that importRecords sends from the worker thread.
     */
    private ImportMessageHandler viewUpdateHandler;

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        records = new ArrayList<PatientRecord>();
        viewUpdateHandler = new ImportMessageHandler(this);

        // Must run before getInstance so the singleton has a context.
        RecordDatabase.initializeInstance(getApplicationContext());
        database = RecordDatabase.getInstance();

        Bundle extras = getIntent().getExtras();
        // With no extras, filePath is null and newDb is false, so nothing is parsed and the format
        // error dialog appears.
        filePath = (extras != null) ? extras.getString("filePath") : null;
        newDb = (extras != null) && extras.getBoolean("newDB");
        // Stays false unless the file opened and every line parsed; it decides between enabling
        // the button and showing the error dialog.
        boolean b = false;

        if (filePath != null)
        {
            InputStream inputStream = null;
            // Separates an open exception, already reported by snackbar, from a null stream, so
            // only one message is shown.
            boolean openFailed = false;

            try
            {
                inputStream = getContentResolver().openInputStream(Uri.parse(filePath));
            }
            catch (Exception ex)
            {
                showSnackbar("Read file error:" + ex);
                openFailed = true;
            }

            if (inputStream != null)
            {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                boolean success = true;

                try
                {
                    line = reader.readLine();

                    while (line != null)
                    {
                        // One bad record line rejects the whole file.
                        if (!isValidRecordLine(line)) { success = false; break; }

                        // StringTokenizer skips empty fields, so "a,,b" gives two tokens, not
                        // three; the counts checked here are of non-empty fields.
                        StringTokenizer stringTokenizer = new StringTokenizer(line, ",");
                        String[] tokenArray = new String[stringTokenizer.countTokens()];

                        for (int i = 0; i < tokenArray.length; i++)
                        {
                            tokenArray[i] = stringTokenizer.nextToken();
                        }

                        // The last field of a record line holds the number of process lines that follow it
                        String numstr = tokenArray[tokenArray.length - 1];
                        int procedureNum;

                        try
                        {
                            // A non-numeric count also rejects the whole file.
                            procedureNum = Integer.parseInt(numstr);
                        }
                        catch (NumberFormatException e)
                        {
                            Log.e(TAG, "Pass the process num error: not parsable num - " + numstr);
                            success = false;
                            break;
                        }

                        // The record is built from all tokens, including the trailing count field.
                        PatientRecord patientRecord = new PatientRecord(tokenArray);
                        ArrayList<ProcedureEntry> procedures = new ArrayList<>();
                        int count = 0;

                        // A count of zero or less reads no process lines and stores the record
                        // with an empty list.
                        if (procedureNum > 0)
                        {
                            while (count != procedureNum)
                            {
                                // For a count of 2, the next two lines are read and each must have
                                // exactly 3 tokens; end of file gives null, which fails the check.
                                line = reader.readLine();
                                if (!isValidProcessLine(line))
                                {
                                    Log.e(TAG, "Pass the process error: token num wrong");
                                    success = false;
                                    // This only leaves the inner loop; the check below then leaves
                                    // the outer loop.
                                    break;
                                }

                                stringTokenizer = new StringTokenizer(line, ",");
                                tokenArray = new String[stringTokenizer.countTokens()];

                                for (int i = 0; i < tokenArray.length; i++)
                                {
                                    tokenArray[i] = stringTokenizer.nextToken();
                                }

                                ProcedureEntry procedureEntry = new ProcedureEntry(tokenArray);
                                procedures.add(procedureEntry);
                                count++;
                            }
                        }

                        // Keeps a record whose process lines failed out of the list.
                        if (!success) { break; }
                        patientRecord.procedures = procedures;
                        records.add(patientRecord);
                        // The next line must again be a record line.
                        line = reader.readLine();
                    }
                }
                catch (IOException ex)
                {
                    showSnackbar("Read file error:" + ex);
                    success = false;
                }
                finally
                {
                    try
                    {
                        // Closing the reader also closes the underlying stream.
                        reader.close();
                    }
                    catch (IOException ignored) { }
                }

                // Records parsed before an error remain in the list, but the button stays
                // disabled, so they are never imported.
                if (success)
                {
                    importText.append("read record file: " + filePath + "\n");
                    b = true;
                }
                else
                {
                    importText.append("record file: " + filePath + " error \n");
                    b = false;
                }

                // This warning is appended whether or not parsing succeeded.
                if (newDb) { importText.append("All records in DB will be deleted\n"); }
                else { importText.append("All records in DB will be remain\n"); }
            }
            else if (!openFailed) { showSnackbar("import file not existing"); }
        }

        // A null path or a failed open also leaves b false and leads to the format error dialog.
        if (b) { importButton.setEnabled(true); }
        else
        {
            importButton.setEnabled(false);
            onCreateDialog(DIALOG_FORMAT_ERROR);
        }
    }

    @Override // android.app.Activity
    protected final Dialog onCreateDialog(int i) {
        if (i == DIALOG_CONFIRM) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (newDb) {
                builder.setTitle("All data will be deleted");
            } else {
                builder.setTitle("All data will be kept");
            }
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new ImportActionListener(this));
            builder.setNegativeButton("Cancel", new ImportDialogListener(this));
            builder.show();
        } else if (i == DIALOG_IMPORT_DONE) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            ArrayList<PatientRecord> arrayList = records;
            // The title reports the parsed count, for example "3 Records Import".
            builder2.setTitle(arrayList.size() + " Records Import");
            builder2.setCancelable(false);
            builder2.setPositiveButton("Finish", new ImportSecondDialogListener(this));
            builder2.show();
        } else if (i == DIALOG_FORMAT_ERROR) {
            AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
            builder3.setTitle("File format error");
            builder3.setCancelable(false);
            builder3.setPositiveButton("Finish", new ImportThirdDialogListener(this));
            builder3.show();
        }
        return null;
    }

    public final void onImportClick(View v)
    {
        // The confirm dialog's title reflects newDb; its buttons are handled by the listener
        // classes.
        onCreateDialog(DIALOG_CONFIRM);
    }

    @Override
    public final boolean isHomeUpEnabled() { return backEnabled; }

    @Override
    public final int getLayoutId() { return layoutId; }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Gives outside classes access to the private done-dialog id.
     */
    public static final int getImportDoneDialogId(ImportActivity importActivity) {
        return importActivity.DIALOG_IMPORT_DONE;
    }

    public static final ProgressDialog getProgressDialog(ImportActivity importActivity) {
        return importActivity.progressDialog;
    }

    /**
     * Relies on rootView being bound, since the bar is attached to it.
     */
    private final void showSnackbar(String str) {
        View view = this.rootView;
        MessageBar messageBar = new MessageBar(view, str);
        messageBar.setColor(R.color.m_red);
        messageBar.applyTextStyle();
        messageBar.applyLayoutStyle();
        messageBar.build().show();
    }

    private final boolean isValidRecordLine(String str) {
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",");
        // Only 18, 20 or 22 non-empty fields are accepted; 19 or 21 fail.
        if (stringTokenizer.countTokens() == 18 || stringTokenizer.countTokens() == 20 || stringTokenizer.countTokens() == 22) {
            return true;
        }
        Log.e(TAG, "Record Line pass error token Count:" + stringTokenizer.countTokens());
        return false;
    }

    private final boolean isValidProcessLine(String str) {
        // A missing line (end of file) is not a valid process line
        if (str == null) {
            return false;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",");
        if (stringTokenizer.countTokens() == 3) {
            return true;
        }
        Log.e(TAG, "Process Line pass error:" + str);
        Log.e(TAG, "Process Line pass error token Count:" + stringTokenizer.countTokens());
        return false;
    }

    // Runs on a worker thread; tells the handler when the records are stored
    public static void importRecords(ImportActivity importActivity) {
        // Steps run in this order: open, optionally wipe, insert each record, release, then
        // notify, so the handler only hears of completion after the database is released.
        RecordDatabase recordDatabase = importActivity.database;
        recordDatabase.openDatabase();
        if (importActivity.newDb) {
            RecordDatabase recordDatabase2 = importActivity.database;
            // A new-DB import deletes existing data before any insert.
            recordDatabase2.resetDatabase();
        }
        ArrayList arrayList = importActivity.records;
        int size = arrayList.size();
        // The size is read once; records is not changed during the import.
        for (int i = 0; i < size; i++) {
            RecordDatabase recordDatabase3 = importActivity.database;
            ArrayList arrayList2 = importActivity.records;
            recordDatabase3.insertRecord((PatientRecord) arrayList2.get(i));
        }
        RecordDatabase recordDatabase4 = importActivity.database;
        recordDatabase4.release();
        Message obtain = Message.obtain();
        // what=0 is the only message this method sends.
        obtain.what = 0;
        ImportMessageHandler importMessageHandler = importActivity.viewUpdateHandler;
        importMessageHandler.sendMessage(obtain);
    }

    public static void startImport(ImportActivity importActivity) {
        // The progress dialog is indeterminate and non-cancelable, so the user can't leave it
        // while the worker runs.
        importActivity.progressDialog = ProgressDialog.show(importActivity, null, "Importing to DB...", true, false);
        // Each call starts a separate thread.
        new Thread(() -> importRecords(importActivity)).start();
    }
}
