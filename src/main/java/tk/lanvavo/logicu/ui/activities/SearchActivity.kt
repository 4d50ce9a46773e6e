/*
 * Lets the user pick a search type with radio buttons and enter either a date range or a text
 * term, then opens ViewActivity with the choice passed as Bundle extras. The radio, date and click
 * listeners are separate classes constructed with this activity, and the companion methods
 * onSearchTypeChanged, setStartDate and setEndDate expose its private state to them. Date pickers
 * are shown through the legacy showDialog, with id 0 for the start and 1 for the end. Each picked
 * date is kept both as year, month and day fields and as a text sent with the search.
 */
package tk.lanvavo.logicu.ui.activities

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton

import butterknife.BindView

import listeners.SearchClickListener
import listeners.SearchEndDateListener
import listeners.SearchStartDateListener

import java.sql.Date
import java.util.Calendar

import tk.lanvavo.logicu.R
import tk.lanvavo.logicu.ui.BaseActivity

/**
 * Search activity is the child activity for searching records either by date
 * of birth, date of admission, additional information , diagnosis and comment.
 */
class SearchActivity : BaseActivity() {

    @BindView(R.id.rootView)
    lateinit var rootView: View

    @BindView(R.id.b_stime)
    lateinit var sTime: Button

    @BindView(R.id.b_etime)
    lateinit var eTime: Button

    /**
     * Month fields are zero-based, as Calendar and DatePickerDialog use them.
     */
    private var startYear: Int = 0
    private var startMonth: Int = 0
    private var startDay: Int = 0
    /**
     * Null until a start date is picked; then filled from java.sql.Date.toString, which gives a
     * yyyy-mm-dd string.
     */
    private var startDateText: String? = null
    private var endYear: Int = 0
    private var endMonth: Int = 0
    private var endDay: Int = 0
    private var endDateText: String? = null
    private var searchText: EditText? = null
    /**
     * Null until a radio button is clicked, which onSearchClick reports as a missing choice.
     */
    private var searchType: String? = null
    override fun getLayoutId() = R.layout.activity_search
    override fun isHomeUpEnabled() = true
    /**
     * One listener serves all five radio buttons.
     */
    private val clickListener = SearchClickListener(this)

    private val startDateListener = SearchStartDateListener(this)

    private val endDateListener = SearchEndDateListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // get the current date

        val c = Calendar.getInstance()
        // Both pickers start at today's date.
        startYear = c.get(Calendar.YEAR)
        startMonth = c.get(Calendar.MONTH)
        startDay = c.get(Calendar.DAY_OF_MONTH)

        endYear = c.get(Calendar.YEAR)
        endMonth = c.get(Calendar.MONTH)
        endDay = c.get(Calendar.DAY_OF_MONTH)


        val et = findViewById<View>(R.id.search_edit_text) as EditText
        searchText = et
        // Text entry and the date buttons start disabled; onSearchTypeChanged enables one or the
        // other.
        searchText!!.isEnabled = false

        var rd = findViewById<View>(R.id.radio_search_dob) as RadioButton
        rd.setOnClickListener(clickListener)

        rd = findViewById<View>(R.id.radio_search_doa) as RadioButton
        rd.setOnClickListener(clickListener)

        rd = findViewById<View>(R.id.rdiagnosis) as RadioButton
        rd.setOnClickListener(clickListener)

        rd = findViewById<View>(R.id.rminfo) as RadioButton
        rd.setOnClickListener(clickListener)

        rd = findViewById<View>(R.id.rcomment) as RadioButton
        rd.setOnClickListener(clickListener)

        sTime.isEnabled = false
        eTime.isEnabled = false
    }

    /**
     * State 1 passes only when both date texts are longer than six characters, that is, when both
     * dates were picked. State 2 passes when the search text has at least two characters, so "a"
     * fails and "ab" passes. Any other state fails.
     */
    private fun isInputValid(pageState: Int): Boolean {

        when (pageState) {
            1 -> if (startDateText != null && startDateText!!.length > 6) {
                if (endDateText != null && endDateText!!.length > 6) {
                    return true
                }
            }
            2 -> if (searchText!!.text.toString().length > 1)
                return true
            else -> {
            }
        }

        return false
    }

    override fun onCreateDialog(id: Int): Dialog? {

        if (id == 0)
            // Each picker opens on the last date chosen for its end, since setStartDate and
            // setEndDate store the fields it is seeded from.
            return DatePickerDialog(
                this, startDateListener,
                startYear, startMonth, startDay
            )
        else if (id == 1)
            return DatePickerDialog(
                this, endDateListener,
                endYear, endMonth, endDay
            )

        return null
    }

    /**
     * Method when end time button is clicked, its show up dialog to select a
     * specific date
     */
    fun onEtimeClick(v: View) {
        showDialog(1)
    }

    /**
     * Method when start time button is clicked, its show up dialog to select a
     * specific date
     */
    fun onFtimeClick(v: View) {
        showDialog(0)
    }

    /**
     * Method will be executed when click on search button , it make sure user
     * has input the valid date or text to start search in specific environment.
     */
    fun onSearchClick(v: View) {

        val b = Bundle()

        if (searchType == null) {
            showMessage("Please select date or input text to search")
            return
        }

        b.putString("type", searchType)

        // Date types need both ends of the range. Text types send the term with whatever date
        // texts exist, which may be null.
        if (searchType!!.compareTo("dob") == 0 || searchType!!.compareTo("doa") == 0) {

            if (!isInputValid(1)) {

                showMessage("Please select date to search")
                return
            }

            b.putString("sdate", startDateText)
            b.putString("edate", endDateText)
            val intent = Intent(this, ViewActivity::class.java)
            intent.putExtras(b)
            startActivity(intent)

        } else {

            if (!isInputValid(2)) {
                showMessage("input text to search")
                return
            }

            b.putString("value", searchText!!.text.toString())
            b.putString("sdate", startDateText)
            b.putString("edate", endDateText)
            val intent = Intent(this, ViewActivity::class.java)
            intent.putExtras(b)
            startActivity(intent)

        }
    }

    private fun showMessage(s: String) {
        val sb = messages.MessageBar(rootView, s)
        sb.setColor(R.color.white)
        sb.applyTextStyle()
        sb.build().show()
    }

    // updates the label of the start or end date button
    private fun updateDateLabel(pageState: Int) {

        if (pageState == 0)
            // Shown as day/month/year with the month made one-based, so month field 0 displays as
            // 1.
            sTime.text = "$startDay/${startMonth + 1}/$startYear "
        else if (pageState == 1)
            eTime.text = "$endDay/${endMonth + 1}/$endYear "

    }

    companion object {

        /**
         * JvmStatic so the listener classes can call these as static methods, passing the
         * activity.
         */
        @JvmStatic
        fun setStartDate(activity: SearchActivity, startYear: Int, startMonth: Int, startDay: Int) {
            activity.startYear = startYear
            activity.startMonth = startMonth
            activity.startDay = startDay
            // The text is stored before the label update, so isInputValid sees the new value on
            // the next search.
            activity.startDateText = Date(activity.startYear, activity.startMonth, activity.startDay).toString()

            activity.updateDateLabel(0)
        }

        @JvmStatic
        fun onSearchTypeChanged(activity: SearchActivity, view: View) {
            // Date types enable both date buttons and lock the text field; text types do the
            // reverse. Previously picked dates are kept when switching, and searchType becomes the
            // "type" extra.
            when ((view as RadioButton).id) {
                R.id.radio_search_dob -> {
                    activity.sTime.isEnabled = true
                    activity.eTime.isEnabled = true
                    activity.searchText!!.isEnabled = false
                    activity.searchType = "dob"
                }
                R.id.radio_search_doa -> {
                    activity.sTime.isEnabled = true
                    activity.eTime.isEnabled = true
                    activity.searchText!!.isEnabled = false
                    activity.searchType = "doa"
                }
                R.id.rdiagnosis -> {
                    activity.sTime.isEnabled = false
                    activity.eTime.isEnabled = false
                    activity.searchText!!.isEnabled = true
                    activity.searchType = "diagnosis"
                }
                R.id.rminfo -> {
                    activity.sTime.isEnabled = false
                    activity.eTime.isEnabled = false
                    activity.searchText!!.isEnabled = true
                    activity.searchType = "additional"

                }
                R.id.rcomment -> {
                    activity.sTime.isEnabled = false
                    activity.eTime.isEnabled = false
                    activity.searchText!!.isEnabled = true
                    activity.searchType = "comment"
                }
            }
        }

        @JvmStatic
        fun setEndDate(activity: SearchActivity, endYear: Int, endMonth: Int, endDay: Int) {
            activity.endYear = endYear
            activity.endMonth = endMonth
            activity.endDay = endDay
            // Mirrors setStartDate for the end of the range and updates the end button label.
            activity.endDateText = Date(activity.endYear, activity.endMonth, activity.endDay).toString()

            activity.updateDateLabel(1)
        }
    }
}
