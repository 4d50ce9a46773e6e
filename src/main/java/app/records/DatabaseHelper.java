/*
 * SQLiteOpenHelper for the logicu.db database at schema version 3. onCreate builds the recordInf
 * and procedureInf tables from the column name arrays in RecordDatabase. onUpgrade adds columns
 * step by step to databases created at versions 1 or 2.
 */
package app.records;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class DatabaseHelper extends SQLiteOpenHelper {
  private static final String createRecordTableSql;
  private static final String createProcedureTableSql =
          "create table procedureInf ( "
                  + RecordDatabase.procedureColumns[0]
                  + " integer primary key autoincrement , "
                  + RecordDatabase.procedureColumns[1]
                  + " text ,"
                  + RecordDatabase.procedureColumns[2]
                  + " text ,"
                  + RecordDatabase.procedureColumns[3]
                  + " integer , "
                  + RecordDatabase.procedureColumns[4]
                  + " integer);";

  static {
    String columns = "";
    // Columns 1 through 20 become text with trailing commas; column 0 is the autoincrement key and
    // column 21 closes the statement, so recordColumns needs at least 22 names.
    for (int i = 1; i < 21; i++) {
      columns = columns + RecordDatabase.recordColumns[i] + " text,";
    }
    createRecordTableSql =
            "create table recordInf ("
                    + RecordDatabase.recordColumns[0]
                    + " integer primary key autoincrement , "
                    + columns
                    + RecordDatabase.recordColumns[21]
                    + " text);";
  }

  public DatabaseHelper(Context context) {
    // Raising this version number makes existing databases run onUpgrade, while a new database
    // only runs onCreate.
    super(context, "logicu.db", null, 3);
  }

  @Override
  public final void onCreate(SQLiteDatabase database) {
    database.execSQL(createRecordTableSql);
    database.execSQL(createProcedureTableSql);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
    // Each step is guarded by the old version, so a version 1 database runs both blocks in order
    // while a version 2 database runs only the second.
    if (_oldVersion < 2 && _newVersion >= 2) {
      _db.execSQL("ALTER TABLE recordInf ADD patient_id text");
      _db.execSQL("ALTER TABLE recordInf ADD hospital_id text");
      Log.w("DB-Adapter", "Database upgrade from" + _oldVersion + " to " + _newVersion);
    }
    if (_oldVersion < 3 && _newVersion >= 3) {
      // New fields of patient in Version 3.
      _db.execSQL("ALTER TABLE recordInf ADD competency text");
      _db.execSQL("ALTER TABLE recordInf ADD adminreason text");
      Log.w("DB-Adapter", "Database upgrade from" + _oldVersion + " to " + _newVersion);
    }
  }
}
