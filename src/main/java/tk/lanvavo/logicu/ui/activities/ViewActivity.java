/*
 * Lists patient records and lets the user add, search, see, update or delete them. The records
 * live in four static lists of ids, labels, details and notes, kept index-aligned. LoadRecordsTask
 * empties them, loadAll or loadActive refills them from RecordDatabase in the background, and
 * setupListView attaches a new adapter and item listener. onResume starts that reload every time,
 * so coming back from CreateActivity or confirming a delete refreshes the list. showOptionsDialog
 * reads a record id from the tapped item, and handleOptionSelected carries out the chosen option.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.RecordDialogFragment;
import app.records.PatientRecord;
import app.records.RecordDatabase;
import listeners.ViewDialogCancelListener;
import listeners.ViewDialogChoiceListener;
import listeners.ViewItemClickListener;
import report.RecordDateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity;

/**
 * Lists records in a sticky-header list and lets the user see, update or delete each one.
 */

public final class ViewActivity extends BaseActivity {
    public static final int NONE = 0;
    /**
     * Set in onResume to the instance that resumed last, and null before any has; LoadRecordsTask
     * shows its progress dialog on it.
     */
    private static ViewActivity currentActivity;
    /**
     * The four lists are static, so every instance shares them. Entry i of each describes the same
     * record, in display order, and they must be refilled together.
     */
    private static final ArrayList noteList = new ArrayList();
    private static final ArrayList labelList = new ArrayList();
    private static final ArrayList idList = new ArrayList();
    private static final ArrayList detailList = new ArrayList();
    /**
     * onCreate sets it true and nothing here sets it false, so the loaders take their
     * reverse-order branch.
     */
    private boolean initialized;
    /**
     * -1 shows all records, 0 shows records whose active flag is Y, and any other value shows
     * those with N.
     */
    private int filterMode;
    /**
     * onPause dismisses and nulls it, so a load that finishes after a pause finds null and skips
     * its dismiss.
     */
    private ProgressDialog progressDialog;

    private StickyListHeadersListView listView;
    private HeaderItemAdapter adapter;

    private final int layoutId;

    private final boolean homeUpEnabled;

    @BindView(R.id.coordinatorLayout)
    public View rootView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initialized = true;
        Bundle bundle1 = getIntent().getExtras();
        // Read once per creation from the "active" extra; a missing extra and missing extras both
        // give -1.
        if (bundle1 != null)
            filterMode = bundle1.getInt("active", -1);
        else
            filterMode = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before execute, because execute runs onPreExecute on this thread right away and that
        // step uses getCurrent for its dialog.
        currentActivity = this;
        // A new task is built each time, since an AsyncTask instance can run only once.
        new LoadRecordsTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // 10001 is the request code from onAddClick and 20001 the one from the update option.
        // 400001 reports failure, and any other result shows no snackbar.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK)
                snackbar.SnackbarMaker.success(R.string.record_saved, rootView).show();
            if (resultCode == 400001)
                snackbar.SnackbarMaker.failure(R.string.record_not_saved, rootView).show();
        }

        if (requestCode == 20001) {
            if (resultCode == RESULT_OK)
                snackbar.SnackbarMaker.success(R.string.record_updated, rootView).show();
            if (resultCode == 400001)
                snackbar.SnackbarMaker.failure(R.string.record_not_updated, rootView).show();
        }

    }

    @OnClick({R.id.fab})
    public final void onAddClick(View view) {
        // Started without a "record" extra, unlike the update path, which passes the record id.
        final Intent intent = new Intent(ViewActivity.this, CreateActivity.class);
        startActivityForResult(intent, 10001);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The search item opens SearchActivity; every item, this one included, is still passed to
        // super.
        if (menuItem.getItemId() == R.id.action_search)
            startActivity(new Intent(this, SearchActivity.class));

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed here so the dialog does not stay on screen after the activity leaves the
        // foreground.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * optionId is the index picked in showOptionsDialog: 0 shows detail, 1 updates and 2 deletes.
     * position is the list position and also indexes detailList, so the lists must still
     * match what the list shows.
     */
    public  static void handleOptionSelected(ViewActivity viewActivity, int rid, int position, int optionId) {
        switch (optionId) {
            case 0:
                RecordDialogFragment recordDialogFragment = new RecordDialogFragment();
                Bundle bundle1 = new Bundle();
                // position must still point at the same record as rid in detailList, whose text is
                // parsed as HTML for the dialog.
                Spanned data = Html.fromHtml((String) detailList.get(position));
                bundle1.putInt("rid", rid);
                bundle1.putCharSequence("data", data);
                recordDialogFragment.setArguments(bundle1);
                recordDialogFragment.show(viewActivity.getSupportFragmentManager(), "detailDialog");
                break;
            case 1:
                Bundle bundle2 = new Bundle();
                // The record id travels under "record", and request code 20001 makes
                // onActivityResult show the update snackbars.
                bundle2.putInt("record", rid);
                Intent intent3 = new Intent(viewActivity, CreateActivity.class);
                intent3.putExtras(bundle2);
                viewActivity.startActivityForResult(intent3, 20001);
                break;
            case 2:
                // Nothing is deleted until OK is pressed; the listener then deletes rid and
                // reloads through onResume.
                DeleteRecordListener deleteRecordListener = new DeleteRecordListener(viewActivity, rid);
                new AlertDialog.Builder(viewActivity)
                        .setIcon(android.R.drawable.ic_delete)
                        .setTitle("Delete")
                        .setMessage("Are you sure you want to delete this record")
                        .setPositiveButton("OK", deleteRecordListener
                        )
                        .setNegativeButton("Cancel", new ViewDialogCancelListener())
                        .show();
                break;
            // Any other optionId does nothing.
            default: return;
        }
    }

    public static void setupListView(ViewActivity viewActivity) {
            // Looked up again on each load because clearListView nulled the field in onPreExecute.
            viewActivity.listView = viewActivity.findViewById(R.id.list_view);
            viewActivity.listView.setVisibility(View.VISIBLE);
            viewActivity.listView.setDivider(new ColorDrawable(viewActivity.getResources().getColor(R.color.divider)));
            viewActivity.listView.setDividerHeight(1);
            // A fresh adapter replaces the one clearAdapter dropped.
            viewActivity.adapter = new HeaderItemAdapter(viewActivity);
            viewActivity.listView.setAdapter(viewActivity.adapter);
            viewActivity.listView.setClickable(true);
            viewActivity.listView.setOnItemClickListener(new ViewItemClickListener(viewActivity));
            viewActivity.adapter.notifyDataSetChanged();
            return;
    }

    public static void showOptionsDialog(ViewActivity viewActivity, int position) {
            // The item's text must be a plain integer such as "42", which parseInt turns into 42;
            // any other text throws NumberFormatException.
            int rid = Integer.parseInt(viewActivity.listView.getItemAtPosition(position).toString());
            // Both rid and position are kept: handleOptionSelected uses rid for the record and
            // position to index detailList.
            ViewDialogChoiceListener viewDialogChoiceListener = new ViewDialogChoiceListener(viewActivity, rid, position);
            String[] options = {"See detail", "Update record", "Delete record"};
            new AlertDialog.Builder(viewActivity).setTitle("View option")
                    .setItems(options, viewDialogChoiceListener
                    )
                    .show();
            return;
    }

    public static void loadAll(ViewActivity activity, boolean initialized) {
            RecordDatabase.initializeInstance(activity.getApplicationContext());
            RecordDatabase recordDatabase = RecordDatabase.getInstance();
            recordDatabase.openDatabase();
            // Without extras, the type field and value stay null and both dates stay empty; with
            // extras, a missing or null date also gives the empty string.
            Bundle bundle = activity.getIntent().getExtras();
            String type_field = null;
            String type_value = null;
            String start_date = "";
            String end_date = "";
            if (bundle != null) {
                type_field = bundle.getString("type");
                type_value = bundle.getString("value");
                start_date = bundle.getString("sdate", "");
                end_date = bundle.getString("edate", "");
            }
            ArrayList recordList = recordDatabase.findRecords(type_field, type_value, start_date, end_date);
            // Released as soon as the query returns; the loops use only the returned list.
            recordDatabase.release();
            // A null result leaves the lists empty, and onPostExecute then titles the screen "0
            // records Found".
            if (recordList != null)
            {
                if (initialized) {
                    // Sorted with RecordDateComparator and walked from the last index down, so the
                    // lists get the reverse of its order; the other branch keeps the database
                    // order unsorted.
                    Collections.sort(recordList, new RecordDateComparator());
                    int index = recordList.size() - 1;
                    // An empty list gives index -1 and skips the walk.
                    if (index >= 0) {
                        while(true) {
                            PatientRecord record = (PatientRecord) recordList.get(index);
                            // Each pass appends to all four lists, so they keep equal lengths.
                            ViewActivity.idList.add(record.index + "");
                            ViewActivity.labelList.add(record.summary());
                            ViewActivity.detailList.add(record.toString());
                            // A date of two characters or fewer counts as missing and shows as
                            // "NA".
                            if (record.firstCareDate != null && record.firstCareDate.length() > 2)
                                ViewActivity.noteList.add(util.ActivityRelauncher.formatDate(record.firstCareDate));
                            else
                                ViewActivity.noteList.add("NA");
                            // For three records the walk visits 2, 1 and 0, stopping after index
                            // 0.
                            if (index == 0)
                                break;

                            --index;
                        }
                    }
                } else {
                    int index = 0;
                    for (int count = recordList.size(); index < count; index++) {
                        final PatientRecord record = (PatientRecord) recordList.get(index);
                        ViewActivity.idList.add(record.index + "");
                        ViewActivity.labelList.add(record.summary());
                        ViewActivity.detailList.add(record.toString());
                        // Same "NA" rule as the reversed branch, with the test inverted.
                        if (record.firstCareDate == null || record.firstCareDate.length() <= 2) ViewActivity.noteList.add("NA");
                        else ViewActivity.noteList.add(util.ActivityRelauncher.formatDate(record.firstCareDate));
                    }
                }
            }
            return;
    }

    public static void loadActive(ViewActivity activity, int filterMode, boolean initialized) {
        RecordDatabase.initializeInstance(activity.getApplicationContext());
        RecordDatabase recordDatabase = RecordDatabase.getInstance();
        recordDatabase.openDatabase();                List recordList;
        if (filterMode == 0)
            recordList = recordDatabase.queryRecords("active", "Y");
        else
            recordList = recordDatabase.queryRecords("active", "N");
        recordDatabase.release();
        // A null or empty result leaves the lists empty. Unlike loadAll, this method sorts before
        // either branch, so the non-initialized branch keeps the comparator's order.
        if (recordList != null && recordList.size() >= 1) {
            Collections.sort(recordList, new RecordDateComparator());
            final int size = recordList.size();
            if (initialized) {
                int index = recordList.size() - 1;
                if (index >= 0) {
                    while(true) {
                        PatientRecord record = (PatientRecord) recordList.get(index);
                        ViewActivity.idList.add(record.index + "");
                        ViewActivity.labelList.add(record.summary());
                        ViewActivity.detailList.add(record.toString());
                        if (record.firstCareDate != null && record.firstCareDate.length() > 2)
                            ViewActivity.noteList.add(util.ActivityRelauncher.formatDate(record.firstCareDate));
                        else
                            ViewActivity.noteList.add("NA");
                        if (index == 0)
                            break;
                        --index;
                    }
                }
            } else {
                int index = 0;
                for (int count = size; index < count; index++) {
                    final PatientRecord record = (PatientRecord) recordList.get(index);
                    ViewActivity.idList.add(record.index + "");
                    ViewActivity.labelList.add(record.summary());
                    ViewActivity.detailList.add(record.toString());
                    if (record.firstCareDate == null || record.firstCareDate.length() <= 2) ViewActivity.noteList.add("NA");
                    else ViewActivity.noteList.add(util.ActivityRelauncher.formatDate(record.firstCareDate));
                }
            }
        }

    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final boolean isHomeUpEnabled() {
        return homeUpEnabled;
    }

    public static ArrayList getNoteList() {
        return noteList;
    }

    public static ArrayList getLabelList() {
        return labelList;
    }

    public static ArrayList getIdList() {
        return idList;
    }

    public static ArrayList getDetailList() {
        return detailList;
    }

    /**
     * null until some ViewActivity has resumed.
     */
    public static ViewActivity getCurrent() {
        return currentActivity;
    }

    public static int getFilterMode(ViewActivity viewActivity) {
        return viewActivity.filterMode;
    }

    public static ProgressDialog getProgressDialog(ViewActivity viewActivity) {
        return viewActivity.progressDialog;
    }

    public static void clearListView(ViewActivity viewActivity) {
        // The list is gone from the screen, so nothing lays it out or draws it from the shared
        // lists while they refill; setupListView shows it again.
        if (viewActivity.listView != null) {
            viewActivity.listView.setVisibility(View.GONE);
        }
        viewActivity.listView = null;
        return;
    }

    public static void clearAdapter(ViewActivity viewActivity) {
        viewActivity.adapter = null;
        return;
    }

    public static boolean isInitialized(ViewActivity viewActivity) {
        return viewActivity.initialized;
    }

    public static void setProgressDialog(ViewActivity viewActivity, ProgressDialog progressDialog) {
        viewActivity.progressDialog = progressDialog;
    }

    /**
     * Root view used as the snackbar anchor; ViewActivity_ViewBinding fills it on bind and sets it
     * to null on unbind.
     */
    public final View getRootView() {
        return this.rootView;
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * getLayoutId and isHomeUpEnabled return these fixed values: the view layout and home-up
     * enabled.
     */
    public ViewActivity() {
        this.layoutId = R.layout.activity_view;
        this.homeUpEnabled = true;
    }

}
