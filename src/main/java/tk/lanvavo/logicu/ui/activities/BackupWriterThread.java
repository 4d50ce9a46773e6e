/*
 * Writes every record to BackupActivity's backup file as CSV on a worker thread and reports to a
 * handler through arg1 and arg2. It sends -1 in arg1 when the query returns null, then the record
 * total in arg2, then the running count in arg1 after each record, or -2 in arg1 if writing fails.
 * Each record is one line ending in its procedure count, followed by one line per procedure.
 */
package tk.lanvavo.logicu.ui.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.records.ProcedureEntry;
import app.records.PatientRecord;
import app.records.RecordDatabase;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the backup file on its own thread, so the UI is not blocked.
 */
final class BackupWriterThread extends Thread {
    private Handler handler;
    final BackupActivity activity;

    @Override
    public void run() {
        int count = 0;
        RecordDatabase.initializeInstance(this.activity.getApplicationContext());
        ArrayList records = RecordDatabase.getInstance().queryRecords("all", "");
        if (records == null) {
            Message m = Message.obtain();// get instance from a pool
            m.arg1 = -1;
            this.handler.sendMessage(m);
        } else {
            if (records.size() < 100) {
                int step = 100 / records.size();
            } else {
                int step = records.size() / 100;
            }
            Message m = Message.obtain();
            // Sent before any record is written, so the progress bar's max is set before the first
            // count arrives.
            m.arg2 = records.size();
            this.handler.sendMessage(m);

            FileWriter out = null;
            try {
                out = new FileWriter(BackupActivity.getBackupFile(this.activity));

                for(int i = 0; i < records.size(); i++) {
                    PatientRecord record = (PatientRecord) records.get(i);
                    List procedures = record.procedures;
                    out.append(record.toCsvRecord());
                    out.append(",");
                    // The count tells a reader how many procedure lines follow; a record with
                    // three procedures ends in ,3 and is followed by three lines.
                    out.append(record.procedures.size() + "");
                    out.append("\n");
                    int k = 0;
                    for(int l = procedures.size(); k < l; ++k) {
                        out.append(((ProcedureEntry) procedures.get(k)).toCsvLine());
                        out.append("\n");
                    }

                    out.flush();
                    ++count;
                    Message progressMessage = Message.obtain();
                    // After the increment, count runs from 1 to size, so the last message equals
                    // the total and triggers the handler's email step.
                    progressMessage.arg1 = count;
                    this.handler.sendMessage(progressMessage);
                }

                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Counts already sent stay on screen; the -2 message replaces the info text with
                // the error.
                Message errorMessage = Message.obtain();
                errorMessage.arg1 = -2;
                this.handler.sendMessage(errorMessage);
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }

            }

        }
    }

    public BackupWriterThread(BackupActivity activity, Context context, BackupProgressHandler handler) {
        super();
        this.activity = activity;
        this.handler = handler;

    }
}
