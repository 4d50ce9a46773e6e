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
 * BackupWriter thread implements runnable interface to let thread running without block UI
 */
final class BackupWriterThread extends Thread {
    private Handler mhandler;
    final BackupActivity activity;

    /**
     * Runs off the UI thread and reports only through the handler. It sends arg1 -1 for a null
     * list, otherwise arg2 as the total, then arg1 = 1..n per record, or arg1 -2 on an I/O error.
     */
    @Override
    public void run() {
        int count = 0;
        RecordDatabase.initializeInstance(this.activity.getApplicationContext());
        ArrayList rlist = RecordDatabase.getInstance().queryRecords("all", "");
        if (rlist == null) {
            Message m = Message.obtain();// get instance from a pool
            m.arg1 = -1;
            this.mhandler.sendMessage(m);
        } else {
            if (rlist.size() < 100) {
                int step = 100 / rlist.size();
            } else {
                int step = rlist.size() / 100;
            }
            Message m = Message.obtain();
            // The total is sent before any progress so the handler can set the bar maximum.
            m.arg2 = rlist.size();
            this.mhandler.sendMessage(m);

            FileWriter out = null;
            try {
                out = new FileWriter(BackupActivity.getBackupFile(this.activity));

                // Each record line ends with "," and its procedure count, then that many procedure
                // lines follow. A record with 3 entries takes 4 lines, the first ending in ",3".
                for(int i = 0; i < rlist.size(); i++) {
                    final Object entry = rlist.get(i);// getting record from record list
                    PatientRecord r = (PatientRecord)entry;
                    List plist = r.procedures;
                    out.append(r.toCsvRecord());
                    out.append(",");
                    out.append(r.procedures.size() + "");
                    out.append("\n");
                    int k = 0;
                    for(int l = plist.size(); k < l; ++k) {
                        out.append(((ProcedureEntry) plist.get(k)).toCsvLine());
                        out.append("\n");
                    }

                    // Flushing after each record means the data for every reported count is
                    // already written.
                    out.flush();
                    ++count;
                    Message m3 = Message.obtain();
                    // The count starts at 1, so the last message equals the total, which the
                    // handler treats as completion.
                    m3.arg1 = count;
                    this.mhandler.sendMessage(m3);
                }

                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // -2 tells the handler to show the backup-file error.
                Message m2 = Message.obtain();
                m2.arg1 = -2;
                this.mhandler.sendMessage(m2);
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

    public BackupWriterThread(BackupActivity activity, Context mcontext, BackupProgressHandler mhandler) {
        super();
        this.activity = activity;
        this.mhandler = mhandler;

    }
}
