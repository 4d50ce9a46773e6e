/*
 * Screen for creating or editing one patient record, built from three tab fragments. onCreate
 * picks the mode from the "record" extra, loads the stored record when editing, builds the pager
 * and tab header, and warns once 25 or more records exist. The save menu item, or the SaveDialog
 * answer delivered to onSave, calls saveRecord or updateRecord. Each of these reads tabs 0 to 2 in
 * fixed order into a new PatientRecord and writes it. Every database use follows the same order:
 * initializeInstance, getInstance, openDatabase, the query, then release.
 */
package tk.lanvavo.logicu.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import colorizer.TabColorizer

import listeners.TabInfo
import listeners.TabPagerAdapter

import app.records.PatientRecord
import app.records.RecordDatabase

import tk.lanvavo.logicu.R
import tk.lanvavo.logicu.ui.BaseActivity
import app.dialog.OnConfirmListener
import app.dialog.OnSaveListener
import app.dialog.ProfileFragment
import app.dialog.ProcedureListFragment
import app.dialog.RecordFragment
import app.dialog.RecordLimitDialog
import app.dialog.SaveDialog
import tk.lanvavo.logicu.ui.view.SlidingTabLayout

import util.Utils

import java.util.ArrayList

/**
 * Create the activity to record the patient. When the intent extras do not contain the record id,
 * it will be treated as new record creation. Otherwise, it will be used to edit the existing record.
 */
class CreateActivity : BaseActivity(), OnConfirmListener, OnSaveListener {

    /** `true` when a new record is created, `false` when an existing one is edited.  */
    private var isCreating: Boolean = false

    /** Specifies the id of the existing record.  */
    private var recordId: Int = 0

    /** Stores the original existing record. `null` is used for new record creation.  */
    private var originalRecord: PatientRecord? = null

    /** User interface for tab header.  */
    private var tabLayout: SlidingTabLayout? = null

    /** User interface for tab page.  */
    private var viewPager: ViewPager? = null

    /** Stores all the tab information (index, label, and fragment).  */
    private val tabs = ArrayList<TabInfo>(3)

    override fun isHomeUpEnabled() = true

    /** User interface layout id.  */
    override fun getLayoutId() = R.layout.activity_create

    /**
     * Save the new record into the database.
     */
    private fun saveRecord() {
        // Builds a fresh record; index is left at its default, so the database decides the new
        // row's identity.
        var record = PatientRecord()
        var item = tabs[0]
        /* Tab-1 Patient */
        var fragment = item.fragment
        // Tab 0's fragment must exist here, since a non-null cast of null throws.
        val profile = fragment as ProfileFragment
        record.dateOfBirth = null
        record.ageBand = profile.prefixValue
        record.sex = profile.gender
        record.involvement = profile.countryValue
        record.firstCareDate = profile.startDateValue
        record.priority = profile.regionValue
        record.medicalSpecialty = profile.firstGroupValue
        record.surgicalSpecialty = profile.secondGroupValue
        var value = profile.endDateValue
        record.endCareDate = value
        // An end date longer than 8 characters marks the record inactive and also stores the
        // end-care reason. For example, a 10-character value gives "N"; an empty or 8-character
        // value gives "Y" and leaves endCareReason at its default.
        if (value != null && value.length > 8) {
            record.activeFlag = "N"
            record.endCareReason = profile.districtValue
        } else {
            record.activeFlag = "Y"
        }
        // Text fields pass through Utils.normalize when creating; updateRecord stores the same
        // fields as raw text.
        value = Utils.normalize(profile.firstNameField.text.toString())
        record.diagnosis = value
        var other = profile.otherField!!.text.toString()
        value = Utils.normalize(profile.middleNameField!!.text.toString())
        record.additionalDiagnosis = value
        value = Utils.normalize(profile.lastNameField!!.text.toString())
        record.comments = value
        value = Utils.normalize(profile.phoneField!!.text.toString())
        record.patientId = value
        value = Utils.normalize(profile.emailField!!.text.toString())
        record.hospitalId = value
        // Typed "other" text takes precedence; an empty field falls back to the chosen status
        // value.
        if (other.length > 0) {
            record.icuAdmissionReason = other
        } else {
            other = profile.statusValue
            record.icuAdmissionReason = other
        }
        value = profile.noteField!!.text.toString()
        record.competency = value
        /* Tab-2 Medical Records */
        item = tabs[1]
        fragment = item.fragment
        val medical = fragment as RecordFragment?
        if (medical == null) {
            record.maxOrgans = ""
            // Without a tab 1 fragment, the defaults are empty organ and imaging values and 27 'N'
            // support flags.
            record.supportFlags = String(CharArray(27) { 'N' })
            record.imagingFlags = ""
        } else {
            record.maxOrgans = medical.selectedValue
            // checkStates is a char array, stored as one string with one character per entry.
            record.supportFlags = String(medical.checkStates)
            value = Utils.normalize(medical.noteField.text.toString())
            record.imagingFlags = value
        }
        /* Tab-3 Procedures */
        item = tabs[2]
        fragment = item.fragment
        val procedure = fragment as ProcedureListFragment?
        if (procedure != null) {
            val procedureList = procedure.records
            record.procedures = procedureList
        }
        /* Save it into the database */
        RecordDatabase.initializeInstance(applicationContext)
        val model = RecordDatabase.getInstance()
        model.openDatabase()
        if (model.insertRecord(record)) {
            setResult(Activity.RESULT_OK)
        } else {
            // 400001 is the activity result reported when the insert fails.
            setResult(400001)
            Log.e(logTag, "Error when save the user state")
        }
        model.release()
    }

    /**
     * Only function for record editing. Save the whole record into the database.
     */
    private fun updateRecord() {
        var record = PatientRecord()
        var item = tabs[0]
        var fragment = item.fragment
        // Carrying recordId as the index ties this write to the row loaded in onCreate.
        record.index = recordId
        record.dateOfBirth = null

        /* Tab-1 Patient */
        val profile = fragment as ProfileFragment
        record.ageBand = profile.prefixValue
        record.sex = profile.gender
        record.involvement = profile.countryValue
        record.firstCareDate = profile.startDateValue
        record.priority = profile.regionValue
        record.medicalSpecialty = profile.firstGroupValue
        record.surgicalSpecialty = profile.secondGroupValue
        val value = profile.endDateValue
        record.endCareDate = value
        if (value != null && value.length > 8) {
            record.activeFlag = "N"
            record.endCareReason = profile.districtValue
        } else {
            record.activeFlag = "Y"
        }
        // Raw text is stored here, with no Utils.normalize step.
        record.diagnosis = profile.firstNameField.text.toString()
        val other = profile.otherField!!.text.toString()
        record.additionalDiagnosis = profile.middleNameField!!.text.toString()
        record.comments = profile.lastNameField!!.text.toString()
        record.patientId = profile.phoneField!!.text.toString()
        record.hospitalId = profile.emailField!!.text.toString()
        if (other.length > 0) {
            record.icuAdmissionReason = other
        } else {
            record.icuAdmissionReason = profile.statusValue
        }
        record.competency = profile.noteField!!.text.toString()

        /* Tab-2 Medical Records */
        item = tabs[1]
        fragment = item.fragment
        val medical = fragment as RecordFragment?
        if (medical == null) {
            // A tab that was never created keeps the loaded values. originalRecord is set only
            // when recordId is positive, which is also the only case where updateRecord runs, so
            // it is null here only if loadRecord returned null.
            record.maxOrgans = originalRecord!!.maxOrgans
            record.supportFlags = originalRecord!!.supportFlags
            record.imagingFlags = originalRecord!!.imagingFlags
        } else {
            record.maxOrgans = medical.selectedValue
            record.supportFlags = String(medical.checkStates)
            record.imagingFlags = medical.noteField.text.toString()
        }

        /* Tab-3 Procedures */
        item = tabs[2]
        fragment = item.fragment
        val procedure = fragment as ProcedureListFragment?
        if (procedure == null) {
            // Unlike saveRecord, a missing procedure tab keeps the stored procedure list instead
            // of the default.
            record.procedures = originalRecord!!.procedures
        } else {
            record.procedures = procedure.records
        }

        /* Save it into the database */
        RecordDatabase.initializeInstance(applicationContext)
        val model = RecordDatabase.getInstance()
        model.openDatabase()
        if (model.updateRecord(record)) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(400001)
            Log.e(logTag, "Error when update record")
        }
        model.release()
    }

    /**
     * Answer from SaveDialog: "yes" writes in the current mode; either answer closes the screen.
     */
    override fun onSave(save: Boolean) {
        if (save) {
            if (isCreating) {
                saveRecord()
            } else {
                updateRecord()
            }
        }
        finish()
    }

    /**
     * Confirmation opens the store listing for this app; the screen finishes either way.
     */
    override fun onConfirm(confirm: Boolean) {
        if (confirm) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=tk.lanvavo.logicu")))
        }
        finish()
    }

    /**
     * Back does not finish directly; it shows SaveDialog, whose answer arrives in onSave.
     */
    override fun onBackPressed() {
        val dialog = SaveDialog()
        dialog.show(supportFragmentManager, "save-dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityMessageHandler(this)
        // Obtain intent data (new creation or editing)
        val extras = intent.extras
        // With no extras at all, the screen creates, and recordId is -1.
        if (extras == null) {
            isCreating = true
            recordId = -1
        } else {
            // Check the id of the record
            recordId = extras.getInt("record", -1)
            // Only a positive id loads an existing record; 0, negative, or a missing key (default
            // -1) means creation.
            if (recordId > 0) { //which means the existing record
                isCreating = false
                // Load the existing record
                RecordDatabase.initializeInstance(applicationContext)
                val model = RecordDatabase.getInstance()
                model.openDatabase()
                originalRecord = model.loadRecord(recordId)
                model.release()
            } else {
                isCreating = true
            }
        }
        // Collect tab fragments
        tabs.add(TabInfo(getString(R.string.table_1), 1, recordId))
        tabs.add(TabInfo(getString(R.string.table_2), 2, recordId))
        tabs.add(TabInfo(getString(R.string.table_3), 3, recordId))
        // Initialize user interface for tab page
        viewPager = findViewById<ViewPager>(R.id.pager)
        val pagerAdapter = TabPagerAdapter(this, supportFragmentManager)
        viewPager!!.adapter = pagerAdapter
        // Initialize user interface for tab header
        tabLayout = findViewById<SlidingTabLayout>(R.id.sliding_tabs)
        tabLayout!!.setDistributeEvenly(true)
        tabLayout!!.setViewPager(viewPager)
        tabLayout!!.setCustomTabColorizer(TabColorizer(this))

        // Counts all stored records; this runs in edit mode too.
        RecordDatabase.initializeInstance(applicationContext)
        val model = RecordDatabase.getInstance()
        model.openDatabase()
        val records = model.queryRecords("all", "")
        model.release()
        // More than 24 shows the dialog: 24 records show nothing, 25 show it. It cannot be
        // cancelled, so the user must answer it.
        if (records != null && records.size > 24) {
            val dialog = RecordLimitDialog()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "purchase-dialog")
        }
        // The action bar title reflects the mode chosen above.
        if (isCreating) { /* Setup the title in the actionbar */
            supportActionBar!!.title = "Create new record"
        } else {
            supportActionBar!!.title = "Update record"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_feed, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The save item writes without asking and then finishes, skipping SaveDialog.
        if (id == R.id.action_save_feed) {
            if (isCreating) {
                saveRecord()
            } else {
                updateRecord()
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the action bar's selected navigation index under "tab".
        outState.putInt("tab", supportActionBar!!.selectedNavigationIndex)
    }

    companion object {
            private val logTag = "Create-Activity"
         const val INITIAL_TAB = 0

        /**
         * Returns the activity's own tab list, so callers see and change the same entries the save
         * methods read.
         */
        @JvmStatic
        fun getTabs(activity: CreateActivity) = activity.tabs

        /** Saves as the dialog's Yes does, then finishes. */
        @JvmStatic
        fun saveAndFinish(activity: CreateActivity) = activity.onSave(true)
    }
}
