/*
 * Stores patient records in the recordInf table and their procedures in procedureInf, linking each
 * procedure row to its record through the frid column. Callers get the single shared object from
 * getInstance, after initializeInstance has built it and the helper it draws connections from.
 * Each public method calls openDatabase, runs its query, and calls release on its exits, including
 * rethrown SQL errors. openCount tracks these nested opens so the connection closes only when the
 * last one is released. Readers build PatientRecord objects column by column and load each row's
 * procedures, while writers turn a record's toArray values into ContentValues.
 */
package app.records;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

// SQLite access and high-level record/procedure persistence
public final class RecordDatabase {
	/**
	 * Shared by every instance; initializeInstance must set it before openDatabase is called.
	 */
	private static DatabaseHelper dbHelper;
	/**
	 * Connection set by each openDatabase call; every query reads through it, and deleteRecord and
	 * resetDatabase use whatever it holds without opening it first.
	 */
	private SQLiteDatabase database;
	/**
	 * Column 0 is the rid key. Readers copy columns 1 to 21 of select * by position, and the
	 * writers put toArray entry i-1 into column i, so this order has to follow the table's column
	 * order.
	 */
	static final String[] recordColumns = {
		"rid","dob","age","sex","involvement","doa","priority","medical",
		"surgical","active","pdd","dispatch","diagnosis","additional",
		"comment","organs","support","support2","patient_id","hospital_id",
		"competency","adminreason"
	};
	/**
	 * frid holds the rid of the owning record; insertProcedure sets it, and deleteRecord and
	 * updateRecord delete by it.
	 */
	static final String[] procedureColumns = { "pid", "pname", "supervision", "total","frid" };
	/**
	 * Set only by initializeInstance; getInstance throws instead of returning null.
	 */
	private static RecordDatabase instance;
	/**
	 * Number of openDatabase calls not yet matched by release; the connection is closed when this
	 * falls back to 0.
	 */
	private AtomicInteger openCount = new AtomicInteger();

	// Normalize dates saved by the app
	private static String normalizeStoredDate(String raw) {
    // Strings of six characters or fewer, such as an empty field, are stored as empty.
    if (raw.length() <= 6) {
        return "";
    }

    // A value with slashes is read as day/month/year; without them the dash branch reads
    // year-month-day.
    String[] parts = raw.split("/");
    if (parts.length < 2) {
        parts = raw.split("-");
        // Two-digit years are taken as the 1900s: "85-03-12" gives year 85, then 1985, and returns
        // "1985-03-12".
        int year = Integer.parseInt(parts[0]);
        if (year < 2200) {
            year += 1900;
        }
        return year + "-" + parts[1] + "-" + parts[2];
    } else {
        // Keeps only the first four characters of the year part when more text follows it.
        if (parts[2].length() > 4) {
            parts[2] = parts[2].substring(0, 4);
        }
        int year = Integer.parseInt(parts[2]);
        if (year <= 2200) {
            year += 1900;
        }
        // Day and month are swapped into year-month-day order: "12/03/85" splits to 12, 03, 85,
        // the year becomes 1985, and the result is "1985-03-12".
        return year + "-" + parts[1] + "-" + parts[0];
    }
} // End of normalizeStoredDate

	// Bind values as strings; a null value is bound as the text "null"
	private static String[] bindArgs(String... values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++)
			args[i] = String.valueOf(values[i]);
		return args;
	}
	
	/*
	 * PUBLIC METHODS
	 */
	
	/*
	 * Listing methods
	 */
	// Counts matching records for any field
	public int countRecords(String index, String param) {
		int count = 0;
		// Opened before the query; each path below closes the cursor and calls release once to
		// balance this open.
		openDatabase();
		Cursor cursor = null;
		// "all" counts every row. Any other index is pasted into the SQL as a column name while
		// param is bound, so index must name a recordInf column or rawQuery throws.
		if (index.compareTo("all") == 0) {
			try {
				cursor = database.rawQuery("select * from recordInf ;", null);
			} catch (SQLException e) {
				// Releases the open before rethrowing, so a failed query leaves openCount as it
				// was before the call.
				release();
				throw e;
			}
		} else {
			try {
				cursor = database.rawQuery("select * from recordInf WHERE  "
						+ index + " = ?  ;", bindArgs(param));
			} catch (SQLException e) {
				release();
				throw e;
			}
		}
		// The result is the cursor's row count; an empty result or a failed move to the first row
		// yields 0.
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				count = cursor.getCount();
				cursor.close();
				release();
				return count;
			} else {
				cursor.close();
				release();
				return 0;
			}
		}
		cursor.close();
		release();
		return 0;
	}
	
	/*
	 * Lister Methods
	 */
	// Counts inactive records by dispatch within a date range
	public int countInactiveByDispatch(String dispatch, String fisrtdate, String seconddate) {
		int count = 0;
		// Inactive means active = 'N', and BETWEEN includes both bounds. insertRecord stores doa
		// in normalizeStoredDate's year-month-day form, so the bounds should use that form.
		String select = "select * from recordInf WHERE ( active = 'N' ) AND (dispatch = ? ) AND ( doa BETWEEN ? AND ? );";
		openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(select, bindArgs(dispatch, fisrtdate, seconddate));
		} catch (SQLException e) {
			release();
			throw e;
		}
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				count = cursor.getCount();
				cursor.close();
				release();
				return count;
			} else {
				cursor.close();
				release();
				return 0;
			}
		}
		cursor.close();
		release();
		return 0;
	}
	
	/*
	 * Lister Methods
	 */
	// Counts records filtered by a date range
	public int countRecordsByDate(String index, String param,
			String fisrtdate, String seconddate) {
		int count = 0;
		openDatabase();
		Cursor cursor;
		// "all" drops the field filter and keeps only the doa range.
		if (index.compareTo("all") == 0) {
			String select = "select * from recordInf WHERE doa BETWEEN ? AND ? ;";
			try {
				cursor = database.rawQuery(select, bindArgs(fisrtdate, seconddate));
			} catch (SQLException e) {
				release();
				throw e;
			}
		} else {
			String select = "select * from recordInf WHERE ( " + index
					+ " = ? ) AND ( doa BETWEEN ? AND ? );";
			try {
				cursor = database.rawQuery(select, bindArgs(param, fisrtdate, seconddate));
			} catch (SQLException e) {
				release();
				throw e;
			}
		}
		// Returns 0 when no row matches.
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			count = cursor.getCount();
			cursor.close();
			release();
			return count;
		} else {
			cursor.close();
			release();
			return 0;
		}
	}
	
	/*
	 * Lister Methods
	 */
	// Finds records using a stat query
	public ArrayList findRecords(String index, String param,
			String fisrtdate, String seconddate) {
		String statement = null;
		String[] args = null;
		// Returned only when at least one row matches; with no rows the method returns null rather
		// than this empty list.
		ArrayList records = new ArrayList();
		// Only these exact index values choose a statement.
		if (index.compareTo("dob") == 0) {
			// dob and doa use the two dates as an inclusive range and ignore param; the other
			// three indexes match param exactly and ignore the dates.
			statement = "select * from recordInf where dob BETWEEN ? AND ? ;";
			args = bindArgs(fisrtdate, seconddate);
		}
		if (index.compareTo("doa") == 0) {
			statement = "select * from recordInf where doa BETWEEN ? AND ? ;";
			args = bindArgs(fisrtdate, seconddate);
		}
		if (index.compareTo("comment") == 0) {
			statement = "SELECT * from recordInf where comment = ? ;";
			args = bindArgs(param);
		}
		if (index.compareTo("additional") == 0) {
			statement = "SELECT * from recordInf where additional = ? ;";
			args = bindArgs(param);
		}
		if (index.compareTo("diagnosis") == 0) {
			statement = "SELECT * from recordInf where diagnosis = ? ;";
			args = bindArgs(param);
		}
		openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(statement, args);
		} catch (SQLException e) {
			release();
			throw e;
		}
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				do {
					// Column 0 is the rid; the remaining columns fill PatientRecord in
					// recordColumns order.
					int rid = cursor.getInt(0);
					String[] temp = new String[recordColumns.length - 1];
					for (int i = 0; i < temp.length; i++)
						temp[i] = cursor.getString(i + 1);
					PatientRecord record = new PatientRecord(temp);
					record.index = rid;
					// loadProcedures opens and releases again while this cursor is still open. The
					// outer open keeps openCount above 0, so the connection stays open across that
					// nested call.
					record.procedures = loadProcedures(rid);
					records.add(record);
				} while (cursor.moveToNext());
				cursor.close();
				release();
				return records;
			} else {
				cursor.close();
				release();
				return null;
			}
		}
		cursor.close();
		release();
		return null;
	}
	
	/*
	 * Access Methods
	 */
	public boolean deleteRecord(int rid) {
		// Uses the connection currently held in database without calling openDatabase, so an open
		// must already be in effect.
		int result = database.delete("recordInf", recordColumns[0] + "="
				+ rid, null);
		// Procedures are deleted only after the record row is removed. delete returns a row count
		// of 0 or more, so the method returns true even when the record had no procedures.
		if (result > 0) {
			int result2 = database.delete("procedureInf", procedureColumns[4]
					+ "=" + rid, null);
			if (result2 > -1)
				return true;
			else
				return false;
		} else
			return false;
	}
	
	/*
	 * Access Methods
	 */
	public PatientRecord loadRecord(int index) {
		// Only the first row read by moveToFirst is used.
		String query = "select * from recordInf where rid = " + index + " ;";
		openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
		} catch (SQLException e) {
			release();
			throw e;
		}
		if (cursor.getCount() != 0 && cursor.moveToFirst()) {
			// force to exclude id
			String[] temp = new String[recordColumns.length - 1];
			for (int i = 0; i < temp.length; i++)
				temp[i] = cursor.getString(i + 1);
			PatientRecord record = new PatientRecord(temp);
			// The id comes from the argument rather than from column 0, which the copy above
			// skips.
			record.index = index;
			record.procedures = loadProcedures(index);
			cursor.close();
			release();
			return record;
		} else {
			cursor.close();
			release();
			return null;
		}
	}
	
	/*
	 * Access Methods
	 */
	public ArrayList loadProcedures(int rid) {
		ArrayList procedures = new ArrayList();
		String query = null;
		// Any rid below -99 loads every procedure row whatever its owner; other values, including
		// negatives down to -99, filter by frid.
		if (rid < -99)
			query = "select * from procedureInf ;";
		else
			query = "select * from procedureInf where frid = " + rid + " ;";
		openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
		} catch (SQLException e) {
			release();
			throw e;
		}
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				do {
					ProcedureEntry record = new ProcedureEntry();
					// Reads columns 1 to 3 (pname, supervision, total) by position; pid and frid
					// are not copied.
					record.procedure = cursor.getString(1);
					record.site = cursor.getString(2);
					record.count = cursor.getInt(3);
					procedures.add(record);
				} while (cursor.moveToNext());

			}
		}
		cursor.close();
		release();
		// Returns a list even when nothing matches, unlike findRecords and queryRecords, which
		// return null.
		return procedures;
	}
	
	/*
	 * Counting Methods
	 */
	// Counts records by a field value and priority within a date range
	public int countByPriority(String ridx, String value, String param,
			String fdate, String seconddate) {
		openDatabase();
		int count = -1;
		// ridx is inserted as a column name and compared with value; param is matched against
		// priority, and the doa range is inclusive.
		String statement = "SELECT * FROM recordInf WHERE ( "
				+ ridx
				+ " = ? ) "
				+ "AND ( priority = ? ) AND ( doa BETWEEN ? AND ? );";
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(statement, bindArgs(value, param, fdate, seconddate));
		} catch (SQLException e) {
			release();
			throw e;
		}
		if (cursor != null)
			count = cursor.getCount();
		else {
			cursor.close();
			release();
			count = 0;
			return count;
		}
		cursor.close();
		release();
		return count;
	}
	
	/*
	 * Query Methods
	 */
	public ArrayList queryRecords(String searchBy, String searchKey) {

		ArrayList records = new ArrayList();
		openDatabase();
		Cursor cursor = null;
		// "all" returns every record; otherwise searchBy is spliced in as the column and searchKey
		// is bound.
		if (searchBy.compareTo("all") == 0) {
			try {
				cursor = database.rawQuery("select * from recordInf", null);
			} catch (SQLException e) {
				Log.e("DB-Adapter", e.getLocalizedMessage());
				release();
				throw e;
			}
		} else {
			String select = "select * from recordInf where " + searchBy
					+ " = ? ;";
			try {
				cursor = database.rawQuery(select, bindArgs(searchKey));
			} catch (SQLException e) {
				Log.e("DB-Adapter", e.getLocalizedMessage());
				release();
				throw e;
			}
		}
		// Returns null rather than an empty list when no record matches; each row also loads its
		// procedures under the still-open outer count.
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				do {
					int rid = cursor.getInt(0);
					String[] temp = new String[recordColumns.length - 1];
					for (int i = 0; i < temp.length; i++)
						temp[i] = cursor.getString(i + 1);
					PatientRecord record = new PatientRecord(temp);
					record.index = rid;
					record.procedures = loadProcedures(rid);
					records.add(record);
				} while (cursor.moveToNext());
				cursor.close();
				release();
				return records;
			} else {
				cursor.close();
				release();
				return null;
			}
		}
		cursor.close();
		release();
		return null;

	}
	
	/*
	 * Access Methods
	 */
	public boolean insertRecord(PatientRecord record) {
		openDatabase();
		// Entry i-1 goes to column i, so toArray's order must match recordColumns from dob onward;
		// rid is left out of the values.
		String[] entries = record.toArray();
		ContentValues values = new ContentValues();
		for (int i = 1; i < 22; i++) {
			// Missing values and values ending in * are stored as empty strings.
			if (entries[i - 1] == null || entries[i - 1].endsWith("*")) {
				values.put(recordColumns[i], "");
				continue;
			}
			// Columns 1, 5 and 10 are dob, doa and pdd, the three dates passed through
			// normalizeStoredDate.
			if (i == 1 || i == 5 || i == 10) {
				String normalizedDate = normalizeStoredDate(entries[i - 1]);
				values.put(recordColumns[i], normalizedDate);
			} else {
				values.put(recordColumns[i], entries[i - 1]);
			}
		}
		// insert returns the new row id, or -1 on failure, so only a positive result goes on to
		// store procedures.
		long result = database.insert("recordInf", null, values);
		if (result > 0) {
			// A second open is taken for the lookup. On the normal path, the release after reading
			// the id and the one before returning true balance the two opens.
			openDatabase();
			Cursor cursor = null;
			try {
				cursor = database.rawQuery("select * from recordInf", null);
			} catch (SQLException e) {
				// Both opens of this method are released before the error goes on.
				release();
				release();
				throw e;
			}
			if (cursor.getCount() != 0) {
				if (!cursor.moveToFirst()) {
					cursor.close();
					release();
				}
			} else {
				cursor.close();
				release();
			}
			// The new rid is read from the last row of an unordered select *, taking that row as
			// the one just inserted.
			cursor.moveToLast();
			int newRid = cursor.getInt(0);
			cursor.close();
			release();
			if (newRid < 0) {
				release();
				return false;
			}
			for (int i = 0; i < record.procedures.size(); i++) {
				ProcedureEntry procedure = (ProcedureEntry) record.procedures
						.get(i);
				// Each procedure is written with the new rid as its frid; insertProcedure opens
				// and releases within the outer open.
				insertProcedure(procedure, newRid);
			}
			release();
			return true;
		} else {
			release();
			return false;
		}
	}
	
	/*
	 * Query Methods
	 */
	public Cursor runQuery(String sql) {
		// The open is not released here. The caller owns the returned cursor, already moved to its
		// first row, and must call release when done with it.
		openDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
		} catch (SQLException e) {
			release();
			throw e;
		}
		if (cursor == null)
			return null;
		else
			cursor.moveToFirst();
		return cursor;
	}
	
	/*
	 * Access Methods
	 */
	public boolean updateRecord(PatientRecord record) {
		openDatabase();
		String[] entries = record.toArray();
		ContentValues values = new ContentValues();
		// Unlike insertRecord, every value is written as given, with no date normalization and no
		// blanking of null or * values.
		for (int i = 1; i < 22; i++) {
			values.put(recordColumns[i], entries[i - 1]);
		}
		// The row to change is chosen by matching record.index against rid.
		String resultWhere = recordColumns[0] + " = " + record.index + " ";
		int result = database.update("recordInf", values, resultWhere, null);
		if (result > 0) {
			// Procedures are replaced wholesale: all rows with this frid are deleted, then the
			// record's current list is inserted.
			database.delete("procedureInf", procedureColumns[4]
					+ "=" + record.index, null);
			for (int i = 0; i < record.procedures.size(); i++) {
				ProcedureEntry procedure = (ProcedureEntry) record.procedures
						.get(i);
				insertProcedure(procedure, record.index);
			}
			release();
			return true;
		}
		// Reached when update changed no row, for example when no row has that rid.
		Log.e("DB-Adapter", "update record error");
		release();
		return false;
	}
	
	/*
	 * Query Methods
	 */
	public ArrayList listRecordsByDate(String searchBy, String searchKey,
			String fisrtdate, String seconddate) {
		ArrayList records = new ArrayList();
		openDatabase();
		Cursor cursor = null;
		String query;
		// Same filters as countRecordsByDate, but returns the matching records; with no match it
		// returns an empty list rather than null.
		if (searchBy.compareTo("all") == 0) {
			query = "select * from recordInf where doa BETWEEN ? AND ? ;";
			try {
				cursor = database.rawQuery(query, bindArgs(fisrtdate, seconddate));
			} catch (SQLException e) {
				release();
				throw e;
			}
		} else {
			query = "select * from recordInf WHERE ( " + searchBy
					+ " = ? ) AND ( doa BETWEEN ? AND ? );";
			try {
				cursor = database.rawQuery(query, bindArgs(searchKey, fisrtdate, seconddate));
			} catch (SQLException e) {
				release();
				throw e;
			}
		}
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				do {
					int rid = cursor.getInt(0);
					String[] temp = new String[recordColumns.length - 1];
					for (int i = 0; i < temp.length; i++)
						temp[i] = cursor.getString(i + 1);
					PatientRecord record = new PatientRecord(temp);
					record.index = rid;
					record.procedures = loadProcedures(rid);
					records.add(record);
				} while (cursor.moveToNext());
				cursor.close();
				release();
				return records;
			} else {
				cursor.close();
				release();
				return records;
			}
		}
		cursor.close();
		release();
		return records;
	}
	
	/**
	 * Stores one ProcedureEntry under the given rid; pid is left out of the values.
	 */
	private void insertProcedure(ProcedureEntry procedure, int rid) {
		openDatabase();
		ContentValues values = new ContentValues();
		values.put(procedureColumns[1], procedure.procedure);
		values.put(procedureColumns[2], procedure.site);
		values.put(procedureColumns[3], procedure.count);
		values.put(procedureColumns[4], rid);
		database.insert("procedureInf", null, values);
		release();
	}
	
	/*
	 * SYSTEM METHODS
	 */
	
	// Gets the shared RecordDatabase instance
	public static synchronized RecordDatabase getInstance() {
		if (instance == null) {
			// initializeInstance must run before the first call.
			throw new IllegalStateException(RecordDatabase.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
		}
		return instance;
	}
	
	public static synchronized void initializeInstance(Context context) {
		// Each call replaces both the helper and the instance. References from earlier getInstance
		// calls keep their own openCount but draw connections from the new helper.
		dbHelper = new DatabaseHelper(context);
		instance = new RecordDatabase();
	}
	
	public synchronized void openDatabase() {
		int mOpenCounter = this.openCount.incrementAndGet();
		// The first open in a cycle asks for a writable connection; nested opens ask for a
		// readable one and overwrite database with it.
		if (mOpenCounter == 1) {
			this.database = dbHelper.getWritableDatabase();
		} else {
			this.database = dbHelper.getReadableDatabase();
		}
	}
	
	// Drops both tables and recreates the schema
	public void resetDatabase() {
		// Runs on the connection held in database, so an open must be in effect. Both tables are
		// dropped before onCreate rebuilds them, so all stored data is lost, and execSQL throws if
		// either table is absent.
		database.execSQL("drop table recordInf;");
		database.execSQL("drop table procedureInf;");
		dbHelper.onCreate(database);
	}

	/*
	 * Counting Methods
	 */
	// Counts inactive records by age
	public int countInactiveByAge(String dispatch, String age, String fisrtdate, String seconddate) {
		openDatabase();
		int count = -1;
		// Counts inactive rows for one dispatch and age value within the inclusive doa range.
		String statement = "SELECT * FROM recordInf WHERE ( active = 'N' ) AND ( dispatch = ? ) AND ( age = ? ) AND ( doa BETWEEN ? AND ? );";

		Cursor cursor = null;
		try {
			cursor = database.rawQuery(statement, bindArgs(dispatch, age, fisrtdate, seconddate));
		} catch (android.database.SQLException e) {
			release();
			throw e;
		}
		if (cursor != null) {
			count = cursor.getCount();
		} else {
			cursor.close();
			release();
			count = 0;
			return count;
		}
		cursor.close();
		release();
		return count;
	}

	public synchronized void release() {
		// Each release undoes one openDatabase; only the release that brings the count to 0 closes
		// the connection.
		int mOpenCounter = openCount.decrementAndGet();
		if (mOpenCounter == 0) {
			database.close();
		}
	}
	
}
