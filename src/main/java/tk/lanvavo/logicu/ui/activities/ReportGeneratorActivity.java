/*
 * Turns the dates and report names passed by ReportActivity into HTML files and lists them for
 * viewing or mailing. onCreate reads the extras and user preferences, shows a progress dialog and
 * starts a worker thread running generateReports. That method fills one asset template per name,
 * writes it under the files directory and then messages ReportMessageHandler. The shared
 * htmlContent field is reused for each report in turn, so reports are built one after another on
 * that thread. Item clicks open a written file in ViewReport, and onEmailClick attaches every file
 * to a send intent.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import listeners.ReportGeneratorItemClickListener;

import report.TableGenerator;

import util.ActivityRelauncher;

import snackbar.SnackbarMaker;

import files.FileUriProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity;
import tk.lanvavo.logicu.util.ViewReport;

/**
 * 报表系统 HTML 生成处理 Activity
 */
public final class ReportGeneratorActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    private final int layoutResId;
    private final boolean homeUpEnabled;

    @BindView(R.id.rootLayout)
    public View rootView;

    private ListView reportList;
    /**
     * Starts empty here, and nothing in this class adds items; onReportItemClick reads each item's
     * text as a report name.
     */
    public ArrayAdapter reportAdapter;
    private ReportMessageHandler viewUpdateHandler;
    private ProgressDialog progressDialog;
    private String[] reportNames;
    private String startDate;
    private String endDate;
    private String userName;
    private String userGrade;
    private String trustLevel;
    /**
     * Working buffer for the current report: loadTemplate overwrites it, and generateReports
     * rewrites it with each placeholder replacement before writing it out.
     */
    private String htmlContent;
    private TableGenerator reportBuilder;
    private String reportFilePath;

    public ReportGeneratorActivity() {
        this.layoutResId = R.layout.activity_report_generator;
        this.homeUpEnabled = true;
    }

    /**
     * Static accessors expose the private report names and progress dialog to other classes.
     */
    public static final String[] getReportNames(ReportGeneratorActivity activity) {
        return activity.reportNames;
    }

    public static final ProgressDialog getProgressDialog(ReportGeneratorActivity activity) {
        return activity.progressDialog;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.reportList = (ListView) this.findViewById(R.id.list_report);
        this.reportAdapter = new ArrayAdapter(this, R.layout.simple_list_item_1);
        ListView listView = this.reportList;
        listView.setAdapter(this.reportAdapter);
        listView = this.reportList;
        listView.setClickable(true);
        listView = this.reportList;
        listView.setOnItemClickListener(new ReportGeneratorItemClickListener(this));
        this.viewUpdateHandler = new ReportMessageHandler(this);
        // Indeterminate and not cancelable; in this class only the missing-extras branch dismisses
        // it.
        this.progressDialog = ProgressDialog.show(this, null, "Starting generating...", true, false);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.startDate = extras.getString("sdate");
            this.endDate = extras.getString("edate");
            // The type value is read and discarded.
            extras.getString("type");
            this.reportNames = extras.getStringArray("report");
        } else {
            ProgressDialog dialog = this.progressDialog;
            dialog.dismiss();
            SnackbarMaker.make(
                    R.string.cant_access_data,
                    this.rootView
            ).show();
            this.finish();
        }

        // Missing preferences become empty strings, so their placeholders are replaced by nothing
        // rather than left in the page.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String value = preferences.getString("username", "");
        this.userName = value;
        value = preferences.getString("usergrade", "");
        this.userGrade = value;
        value = preferences.getString("trust", "");
        this.trustLevel = value;
        this.htmlContent = "";
        this.reportBuilder = new TableGenerator(this, this.startDate, this.endDate);
        // Generation runs off the main thread, and completion comes back through
        // viewUpdateHandler.
        new Thread(() -> generateReports(this)).start();
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8 into
     * htmlContent. Open and read errors are logged rather than thrown, so the declared IOException
     * can come only from close.
     */
    private final void loadTemplate(String name) throws IOException {
        Log.d("Report Generator", "Load Template=" + name);
        InputStream is = null;

        try {
            is = this.getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            this.htmlContent = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            Log.e("Report Generator", ex.toString());
        } finally {
            is.close();
        }
    }


    /**
     * Runs on the worker thread after a short sleep; an interruption is only logged. For each name
     * N, it loads asset N.html and writes filesDir/reports/N.html.
     */
    public static void generateReports(ReportGeneratorActivity activity) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException ex) {
            Log.e("Report Generator", ex.toString());
        }

        int reportNum = activity.reportNames.length;

        for (int i = 0; i < reportNum; ++i) {

            String reportFileName = activity.reportNames[i] + ".html";

            try {
                activity.loadTemplate(reportFileName);
            } catch (IOException ex) {
                Log.e("Report Generator", ex.toString());
            }

            String reportName = activity.reportNames[i];
            // Placeholders are filled in order, and the table goes in last, so any placeholder
            // text inside the table content is left untouched. Both dates pass through
            // ActivityRelauncher.formatDate before insertion.
            activity.htmlContent = activity.htmlContent.replace("###name###", activity.userName);
            activity.htmlContent = activity.htmlContent.replace("###grade###", activity.userGrade);
            activity.htmlContent = activity.htmlContent.replace("###truts###", activity.trustLevel);
            String formattedDate = ActivityRelauncher.formatDate(activity.startDate);
            activity.htmlContent = activity.htmlContent.replace("###stime###", formattedDate);
            formattedDate = ActivityRelauncher.formatDate(activity.endDate);
            activity.htmlContent = activity.htmlContent.replace("###etime###", formattedDate);

            TableGenerator reportBuilder = activity.reportBuilder;
            String tableContent = reportBuilder.generateReport(reportName);
            activity.htmlContent = activity.htmlContent.replace("###tableContext###", tableContent);
            // The reports directory is created on demand before the first write.
            File reportDir = new File(activity.getReportDir());
            if (!reportDir.exists()) {
                   reportDir.mkdirs();
            }

            String reportPath = activity.getReportDir() + reportName + ".html";
            Log.d("Report Generator", "Wirte file = " + reportPath);
            File reportFile = new File(reportPath);
            // Overwrites any earlier file of the same name; a write failure is printed and the
            // loop moves on to the next report.
            try (FileWriter writer = new FileWriter(reportFile)) {
                writer.append(activity.htmlContent);
                writer.flush();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Sent once, with what set to 0, only after every report has been attempted.
        Message message = Message.obtain();
        message.what = 0;
        ReportMessageHandler handler = activity.viewUpdateHandler;

        handler.sendMessage(message);
    }

    public final void onHomeClick(View v) {
        ActivityRelauncher.goHome(this);
    }

    /**
     * Maps a list row back to its file by the row's text, using the same name plus .html rule that
     * generateReports uses for writing. The path goes to ViewReport both as an extra and inside
     * the animation options bundle.
     */
    public static void onReportItemClick(ReportGeneratorActivity activity, int position) {
        ListView listView = activity.reportList;
        Object item = listView.getItemAtPosition(position);
        String reportName = item.toString();
        activity.reportFilePath = activity.getReportDir() + reportName + ".html";
        Log.d("Report Generator", "LoadFile=" + activity.reportFilePath);
        ActivityOptions options =
                ActivityOptions.makeCustomAnimation(activity, 2130772009, 2130772011);

        Bundle bundle = options.toBundle();
        bundle.putString("report", activity.reportFilePath);
        Intent intent = new Intent(activity, ViewReport.class);
        intent.putExtras(bundle);
        activity.startActivity(intent, bundle);
    }

    /**
     * Builds an HTML mail with several attachments, addressed to the email preference, whose body
     * names the date range and the trust setting.
     */
    public final void onEmailClick(View v) {
        String email = PreferenceManager.getDefaultSharedPreferences(this).getString("email", "");
        String bodyStart = "The generated reports cover the logbook from  " + ActivityRelauncher.formatDate(this.startDate);
        String bodyEnd = " to " + ActivityRelauncher.formatDate(this.endDate) + " at ";
        String body = bodyStart + bodyEnd + this.trustLevel;
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("text/html");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        intent.putExtra("android.intent.extra.SUBJECT", "ICU Logbook report (LogICU) ");
        intent.putExtra("android.intent.extra.TEXT", body);
        String reportDir = this.getReportDir();
        ArrayList uris = new ArrayList();
        FileUriProvider uriProvider = new FileUriProvider();
        int reportNum = this.reportNames.length;

        // Each report gets a URI from FileUriProvider. The single-URI STREAM put inside the loop
        // is replaced after it by the list under the same key, so the list is what the chooser
        // receives.
        for (int index = 0; index < reportNum; ++index) {
            Uri uri = uriProvider.getUri(this, reportDir + this.reportNames[index] + ".html");
            uris.add(uri);
            intent.putExtra("android.intent.extra.STREAM", uri);
        }

        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        this.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * The trailing slash lets callers append a file name directly: name X gives the files
     * directory path followed by /reports/X.html.
     */
    private final String getReportDir() {
        return this.getFilesDir().getPath() + "/reports/";
    }

    public final void setRootView(View v) {
        this.rootView = v;
    }

    @Override
    public final boolean isHomeUpEnabled() {
        return this.homeUpEnabled;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutResId;
    }

}
