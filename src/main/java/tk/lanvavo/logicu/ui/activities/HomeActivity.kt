/*
 * Sets up the app's home screen. On each creation it may start first-run database initialisation,
 * records or compares the installed version name in the default shared preferences, asks for a
 * password when protection is on, and offers a backup reminder when the last backup is over a week
 * old. Dialogs are built and shown directly by onCreateDialog with ids 0, 1 and 2, and their
 * button listeners come from the listeners package. Those listeners reach back into this activity
 * through the companion's static wrappers, such as verifyPassword and getPreferences, which
 * forward to the instance members.
 */
package tk.lanvavo.logicu.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.preference.PreferenceManager
import android.text.format.DateUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import butterknife.BindView

import app.dialog.AboutDialogFragment

import listeners.HomeActionListener
import listeners.HomeCancelListener
import listeners.HomeDismissListener
import listeners.HomeExitDialogListener
import listeners.HomeNameDialogListener
import listeners.HomeNoOpListener
import listeners.HomeOtherActionListener

import java.util.Calendar

import tk.lanvavo.logicu.R
import tk.lanvavo.logicu.ui.BaseActivity

class HomeActivity : BaseActivity() {
    @BindView(R.id.activityC)
    lateinit var rootView: View
    /**
     * Counts wrong password entries; verifyPassword closes the activity on the third miss.
     */
    private var passwordAttempts: Int = 0
    /**
     * Assigned only on the first-run branch of onCreate, so reading it through getProgressDialog
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: ProgressDialog
    private lateinit var preferences: SharedPreferences
    override fun getLayoutId() = R.layout.activity_home
    private lateinit var viewUpdateHandler: ActivityMessageHandler
    /**
     * Loaded from the "password" preference in onCreate only while passwordVerified is false;
     * verifyPassword compares the typed text against it.
     */
    private var storedPassword: String? = null


    override fun isHomeUpEnabled() = false

    private fun startSettings() {
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
    }

    fun startBackup() {
        val intent = Intent(this, BackupActivity::class.java)
        startActivity(intent)
    }

    /**
     * Runs on the background thread started in onCreate and only posts a message with what 0 to
     * viewUpdateHandler, which decides what the initialisation does.
     */
    private fun runDatabaseInit() {
        val message = Message.obtain()
        message.what = 0
        viewUpdateHandler.sendMessage(message)
    }

    /**
     * An exact, case-sensitive match dismisses the prompt and sets the shared passwordVerified
     * flag. A mismatch opens a new prompt, and once the count passes 2 (the third failure) the
     * activity finishes.
     */
    fun verifyPassword(input: EditText, activity: HomeActivity, di: DialogInterface) {
        if (input.text.toString().compareTo(activity.storedPassword!!) == 0) {
            di.dismiss()
            passwordVerified = true
        } else {
            activity.passwordAttempts++
            activity.onCreateDialog(0)
            if (activity.passwordAttempts > 2) {
                activity.finish()
            }
        }
    }

    /**
     * Only results for the CreateActivity request code are handled here: RESULT_OK shows the saved
     * message and 400001 shows the update message, while any other result code shows nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CREATE_ACT) {
            if (resultCode == Activity.RESULT_OK) {
                snackbar.SnackbarMaker.success(
                    R.string.patient_saved_msg,
                    rootView
                ).show()
            }
            if (resultCode == 400001) {
                snackbar.SnackbarMaker.success(
                    R.string.patient_update_msg,
                    rootView
                ).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onBackupClick(v: View) {
        val intent = Intent(this, BackupActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the first-run thread starts, because runDatabaseInit sends through it.
        viewUpdateHandler = ActivityMessageHandler(this)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        var ok = false
        // A missing key reads as false, so a fresh install takes the initialisation path.
        ok = preferences!!.getBoolean("firsttime", ok)

        if (!ok) {
            progressDialog =
                    ProgressDialog.show(
                        this, null,
                        "Database Initialize...", true, false
                    )


            // Kotlin's run here just calls the lambda, so the thread does nothing but send the
            // message.
            Thread(Runnable {
                run {
                    runDatabaseInit()
                }
            }).start()
        }

        // Empty when no version was recorded yet; the length test below treats anything of two
        // characters or fewer as unrecorded.
        val storedVersion = preferences!!.getString("savedversion", "")!!

        if (storedVersion.length > 2) {
            var currentVersion: String? = null
            try {
                currentVersion = packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.v(TAG, e.toString())
            }


            if (currentVersion != null) {
                // Version names are compared ignoring case. On a change the new name is saved
                // first, so the update dialog appears once per upgrade.
                if (!currentVersion.equals(storedVersion, ignoreCase = true)) {

                    val editor1 = preferences!!.edit()
                    editor1.putString("savedversion", currentVersion)
                    editor1.apply()

                    var latestVersion: String? = null
                    try {
                        latestVersion = packageManager.getPackageInfo(packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.v(TAG, e.toString())
                    }

                    if (latestVersion != null) {

                        // The list items come from R.array.list and selecting one does nothing;
                        // the dialog closes through the dismiss button or a touch outside.
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("Update-$latestVersion").setItems(
                            R.array.list,
                            HomeNoOpListener()
                        ).setPositiveButton(R.string.dismiss, HomeDismissListener())



                        val alertDialog = builder.create()
                        alertDialog.setCanceledOnTouchOutside(true)
                        alertDialog.show()

                    }
                }
            }
        } else {

            // With no stored version, this only records the current name and shows no dialog.
            var currentVersion: String? = null
            try {
                currentVersion = packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.v(TAG, e.toString())
            }


            if (currentVersion != null) {
                val editor = preferences!!.edit()
                editor.putString("savedversion", currentVersion)
                editor.apply()
            }

        }

        // check for protect

        if (!passwordVerified) {

            var check = false
            // The prompt needs both the protectcheck flag and a non-empty stored password; with
            // either missing, the home screen opens without a prompt.
            check = preferences!!.getBoolean("protectcheck", check)

            val username = preferences!!.getString("username", "")
            storedPassword = preferences!!.getString("password", "")

            if (check) {
                if (storedPassword!!.length > 0) {
                    onCreateDialog(0)

                }
            }

        }

        // data reminder check
        var checked = false
        // The backup reminder is opt-in through the datacheck preference.
        checked = preferences!!.getBoolean("datacheck", checked)

        if (checked) {

            val backupDate = preferences!!.getString("backupDate", "")!!

            // backupDate is read as year-month-day split on "-"; fewer than two characters means
            // no backup was recorded.
            if (backupDate.length >= 2) {
                val date = backupDate.split("-")

                val dateSplit = date.dropLastWhile { it.isEmpty() }.toTypedArray()

                var intDate = 0

                // The whole days since the stored year-month-day are compared: over 7 shows the
                // reminder. A non-numeric field is logged, and no reminder is shown.
                if (dateSplit[2] != null) {
                    try {
                        intDate = Integer.parseInt(dateSplit[2])
                        val c = Calendar.getInstance()
                        val last = Calendar.getInstance()
                        // Calendar months are zero-based, hence the minus one. set changes only
                        // the date fields, so last keeps the current time of day and the
                        // millisecond difference divides into whole days. For example, a backup
                        // ten days ago gives 10 and shows the reminder, while exactly seven days
                        // gives 7 and does not.
                        last.set(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]) - 1, intDate)
                        intDate = ((c.timeInMillis - last.timeInMillis) / DateUtils.DAY_IN_MILLIS).toInt()

                        if (intDate > 7) {
                            onCreateDialog(2)
                        }

                    } catch (f: NumberFormatException) {
                        Log.e(TAG, dateSplit[2] + " ParseInt exception")
                    }

                }
            }
        }
    }

    fun onCreateClick(v: View) {
        startActivityForResult(
            Intent(this, CreateActivity::class.java),
            REQUEST_CODE_CREATE_ACT
        )
    }

    /**
     * Builds and shows the dialog itself and returns null, so callers in this class call it
     * directly rather than through showDialog. Id 0 is the password prompt, 1 the initial-setting
     * notice and 2 the backup reminder; any other id shows nothing.
     */
    override fun onCreateDialog(id: Int): Dialog? {

        val builder = AlertDialog.Builder(this)

        if (id == 0) {

            builder.setTitle("Input your password")

            val input = EditText(this)

            builder.setView(input)
            // Not cancelable, so the prompt can be left only through Ok, handled by
            // HomeNameDialogListener, or Cancel, handled by HomeExitDialogListener.
            builder.setCancelable(false)


            builder.setPositiveButton("Ok", HomeNameDialogListener(input, this))

            builder.setNegativeButton("Cancel", HomeExitDialogListener(this))

            builder.show()

        } else if (id == 1) {

            builder.setTitle("Initial Setting ")
            builder.setCancelable(false)


            builder.setPositiveButton("Ok", HomeActionListener(this))

            builder.show()


        } else if (id == 2) {
            builder.setTitle("Backup reminder")
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            // Repeats the raw stored backup date in the message.
            builder.setMessage("Last time backup at " + preferences!!.getString("backupDate", "") + ", do you want to backup now?")
            builder.setPositiveButton("Ok", HomeOtherActionListener(this))
            builder.setNegativeButton("Cancel", HomeCancelListener())

            builder.show()


        }

        return null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_home, menu)
        return true
    }

    fun onImportClick(v: View) {
        startActivity(Intent(this, ImportViewActivity::class.java))
    }

    fun onReportClick(v: View) {
        startActivity(Intent(this, ReportActivity::class.java))
    }

    fun onSearchClick(v: View) {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    fun onViewClick(v: View) {
        startActivity(Intent(this, RecordViewActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_item_settings -> startSettings()
            R.id.menu_about -> {
                val dialog = AboutDialogFragment()
                dialog.show(supportFragmentManager, "about-dialog")
            }
        }

        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val TAG = "HomeActivity"

        private const val REQUEST_CODE_CREATE_ACT = 10001

        /**
         * Lives in the companion, so after one correct entry it stays true for the rest of the
         * process, and later onCreate calls, such as after rotation, skip the prompt.
         */
        private var passwordVerified = false

        @JvmField
        val DEFAULT_FLAG = 0

        /**
         * These JvmStatic wrappers let callers outside the class reach private members of a given
         * activity instance as static methods.
         */
        @JvmStatic
        fun startSettings(activity: HomeActivity) {
            activity.startSettings()
        }

        @JvmStatic
        fun startBackup(activity: HomeActivity) {
            activity.startBackup()
        }

        @JvmStatic
        fun runDatabaseInit(activity: HomeActivity) {
            activity.runDatabaseInit()
        }

        fun verifyPassword(input: EditText, activity: HomeActivity, di: DialogInterface) {
            activity.verifyPassword(input, activity, di)

        }

        @JvmStatic
        fun getProgressDialog(activity: HomeActivity): ProgressDialog {
            return activity.progressDialog
        }

        @JvmStatic
        fun getPreferences(activity: HomeActivity): SharedPreferences {
            return activity.preferences
        }
    }
}
