/*
 * Builds an HTML table for one named report over the records whose dates fall between the two
 * strings given to the constructor. generateReport matches the report name, runs the matching
 * case, and that case queries the shared RecordDatabase for counts or record lists in the from/to
 * range. The results are turned into string arrays and passed through the three static row
 * builders. Each querying case pairs db.openDatabase with db.release calls on its paths out,
 * including the early exits for empty results. Percentages use a "##.##" pattern, so they show at
 * most two decimals.
 */
package report;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import app.records.PatientRecord;
import app.records.ProcedureEntry;
import app.records.RecordDatabase;
import app.records.ReportOptions;

import util.ActivityRelauncher;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class TableGenerator {
    /**
     * Singleton fetched in the constructor and shared by every report case, each of which brackets
     * its queries with openDatabase and release on this one instance.
     */
    private RecordDatabase db;

    /**
     * Start and end of the date range, passed unchanged to every query; the diagnosis report
     * compares them with SQL BETWEEN, which includes both end dates.
     */
    private String from;
    private String to;

    public TableGenerator(Context context, String fromDate, String toDate) {
        from = fromDate;
        to = toDate;
        // initializeInstance has to run before getInstance so that the singleton is bound to this
        // context before it is fetched.
        RecordDatabase.initializeInstance(context);
        db = RecordDatabase.getInstance();
    }

    /**
     * Wraps each element in a centered td cell inside one tr. Elements are concatenated verbatim,
     * a null element becomes the text null, and an empty array yields just <tr></tr>. The buffer
     * receives the finished string only once, at the end.
     */
    public static String buildDataRow(String[] dataRowContent) {

        StringBuffer stringBuffer = new StringBuffer();

        String string = "<tr>";


        for (int i = 0; i < dataRowContent.length; i++) {
            string = string + "<td><center>" + dataRowContent[i] + "</center></td>";
        }

        string = string + "</tr>";

        stringBuffer.append(string);
        return stringBuffer.toString();

    }

    /**
     * Builds the same layout as buildDataRow but also wraps each cell text in strong. It is used
     * for the Medical and Surgical subtotal rows and for the Total row of the admission list.
     */
    public static String buildBoldRow(String[] rowContent) {

        StringBuffer stringBuffer = new StringBuffer();

        String string = "<tr>";


        for (int i = 0; i < rowContent.length; i++) {
            string = string + "<td><center><strong>" + rowContent[i] + "</strong></center></td>";
        }

        string = string + "</tr>";

        stringBuffer.append(string);
        return stringBuffer.toString();

    }

    /**
     * Builds the same layout with th cells instead of td; each report case emits one of these as
     * its first row.
     */
    public static String buildHeaderRow(String[] headerRowContent) {

        StringBuffer stringBuffer = new StringBuffer();

        String string = "<tr>";


        for (int i = 0; i < headerRowContent.length; i++) {
            string = string + "<th><center>" + headerRowContent[i] + "</center></th>";
        }

        string = string + "</tr>";

        stringBuffer.append(string);
        return stringBuffer.toString();

    }

    /**
     * Returns the table markup for the report whose name equals, ignoring case, one of the first
     * 11 entries of ReportOptions.reportTypes. The loop breaks after the first match, so only that
     * index is built. A name with no match gives an opening and a closing table tag with no rows,
     * and a case that finds no data leaves only its header row.
     */
    public final String generateReport(String report) {
        StringBuffer tableStringBuffer = new StringBuffer();
        tableStringBuffer.append("<table align=\"center\" border=\"2\" cellspacing=\"0\" cellpadding=\"7\">");
        // rid is both the position in reportTypes and the switch selector, so the order of that
        // array decides which case runs for each name.
        for (int rid = 0; rid < 11; rid++) {

            String rq = ReportOptions.reportTypes[rid];
            if (!report.equalsIgnoreCase(rq)) {
                continue;
            }
            StringBuffer stringBuffer = new StringBuffer();

            String supportType;
            String[] headers;

            // Each index from 0 to 10 has its own case; the default branch only logs the id.
            switch (rid) {
                default:
                    Log.d("Table-Generator", "report id is :" + rid);
                    break;
                case 0: // Patient state (active records)
                case 9: // Patient state (all records)

                    // With the ##.## pattern, trailing zeros are dropped and values are rounded
                    // half to even at two decimals, so 25.0 prints as 25 and 33.333 prints as
                    // 33.33.
                    DecimalFormat df = new DecimalFormat("##.##");

                    headers = new String[]{"Patient state category", "Total", "%", "<1yr (%)", "1-5yr (%)", "6-15yr (%)", "16-80yr (%)", ">80yr (%)"};

                    stringBuffer.append(buildHeaderRow(headers));
                    db.openDatabase();
                    double cd = 0.0D;
                    String at = "active";
                    String f;
                    boolean allRecords;
                    ArrayList<?> stateRecords;
                    // Index 9 lists all records in range with an empty filter, while index 0 lists
                    // only records whose active filter is Y; the rest of the case is shared.
                    if (rid == 9) {
                        f = "";
                        allRecords = true;
                        stateRecords = db.listRecordsByDate("all", f, this.from, this.to);
                    } else {
                        f = "Y";
                        allRecords = false;
                        stateRecords = db.listRecordsByDate(at, f, this.from, this.to);
                    }

                    // cd is a double so that the divisions below are floating point rather than
                    // integer division.
                    cd = cd + stateRecords.size();
                    Log.e("Table-Generator", allRecords + " Total=" + cd);

                    // With no records only the header row is returned, which also keeps c / cd
                    // from dividing by zero.
                    if (cd < 1.0D) {
                        db.release();
                        break;
                    }

                    // This array is reused for each category, and every slot is overwritten before
                    // each buildDataRow call, so no value carries over between rows.
                    String[] stateRow = new String[8];
                    // There is one row per admissionReasons entry, 0 to 4. A record whose
                    // involvement matches none of them appears in no row, so the Total column can
                    // sum to less than cd.
                    for (int inv = 0; inv < 5; inv++) {

                        stateRow[0] = ReportOptions.admissionReasons[inv];
                        int c = 0;
                        for (int recordIndex = 0; recordIndex < stateRecords.size(); recordIndex++) {
                            PatientRecord pr = (PatientRecord) stateRecords.get(recordIndex);

                            if (pr.involvement.compareTo(ReportOptions.admissionReasons[inv]) != 0) {
                                continue;
                            }
                            c++;
                        }
                        stateRow[1] = c + "";
                        // This is a share of all listed records: 40 of 160 gives 25.
                        stateRow[2] = df.format(c / cd * 100.0D) + "";

                        double ct = 0.0D + c;
                        int i = 3;


                        // i tracks the output column, 3 to 7, in step with ab over the five age
                        // bands; each band rescans the whole list.
                        for (int ab = 0; ab < 5; ab++, i++) {
                            int bandCount = 0;
                            for (int recordIndex = 0; recordIndex < stateRecords.size(); recordIndex++) {
                                PatientRecord pr = (PatientRecord) stateRecords.get(recordIndex);

                                if (pr.involvement.compareTo(ReportOptions.admissionReasons[inv]) != 0) {
                                    continue;
                                }

                                if (pr.ageBand.compareTo(ReportOptions.ageBands[ab]) != 0) {
                                    continue;
                                }
                                bandCount++;
                            }

                            if (bandCount < 1) {
                                stateRow[i] = "0";
                            } else {
                                // Age-band columns are shares of this category's own count, not of
                                // all records: 10 of a category's 40 records under 1yr gives 25.
                                // Because bandCount can never exceed c, the check above also avoids
                                // 0/0 for an empty category.
                                stateRow[i] = df.format(bandCount / ct * 100.0D) + "";
                            }
                        }

                        stringBuffer.append(buildDataRow(stateRow));
                    }
                    db.release();

                    break;
                // For each of 18 support types, counts how many records show that support; this
                // report has raw counts only and no percentages.
                case 7: // Specialist organ support exposure
                    stringBuffer.append(buildHeaderRow(new String[]{"Specialist organ support exposure", "Total"}));
                    db.openDatabase();
                    // All records in range are listed once, and the same list is scanned again for
                    // every support type.
                    ArrayList<?> exposureRecords = db.listRecordsByDate("all", "", from, to);
                    db.release();
                    if (exposureRecords.size() < 1) {
                        break;
                    }
                    String[] exposureRow = new String[2];
                    // A record adds at most one to i2 per support type, because b is only ever set
                    // to true and is checked once per record.
                    for (int i = 0; i < 18; i++) {
                        supportType = ReportOptions.supportTypes[i];
                        int i2 = 0;
                        for (int i3 = 0; i3 < exposureRecords.size(); i3++) {
                            boolean b = false;
                            PatientRecord record = (PatientRecord) exposureRecords.get(i3);
                            // Procedures are loaded again for every record and type pair, so this
                            // lookup runs 18 times per record.
                            ArrayList<?> proc = db.loadProcedures(record.index);
                            // j is the position of the support type in organSupportOptions and
                            // picks the matching character of supportFlags; a value of -1 skips
                            // the flag test.
                            int j = ActivityRelauncher.indexOf(supportType, ReportOptions.organSupportOptions);
                            char[] flags = record.supportFlags.toCharArray();
                            // A record with empty supportFlags counts as not exposed, even when
                            // its imaging, diagnosis or procedures would have matched.
                            if (flags.length < 1) {
                                b = false;
                            } else {
                                if (j > -1) {
                                    char ch = flags[j];
                                    if (ch == 'Y') {
                                        b = true;
                                    }
                                }

                                // The imaging and diagnosis tests are case-insensitive substring
                                // matches, so the type name found anywhere in those texts counts.
                                String lowerItem = supportType.toLowerCase();
                                if (record.imagingFlags.toLowerCase().contains(lowerItem)) {
                                    b = true;
                                }

                                if (record.diagnosis.toLowerCase().contains(lowerItem)) {
                                    b = true;
                                }
                                // A procedure name must equal the type ignoring case, and the loop
                                // stops at the first match.
                                for (int i1 = 0; i1 < proc.size(); i1++) {
                                    ProcedureEntry procedureEntry = (ProcedureEntry) proc.get(i1);
                                    if (procedureEntry.procedure.equalsIgnoreCase(supportType)) {
                                        b = true;
                                        break;
                                    }
                                }
                            }
                            if (b) {
                                i2 = i2 + 1;
                            }
                        }
                        exposureRow[0] = supportType;
                        exposureRow[1] = i2 + "";
                        stringBuffer.append(buildDataRow(exposureRow));
                    }
                    break;

                // Lists one row per record in range that has a non-empty comment, in the order the
                // database returns them.
                case 6: // Records with comments
                    stringBuffer.append(buildHeaderRow(new String[]{"Date of 1st care provision", "Age group", "Comment"}));
                    db.openDatabase();

                    ArrayList<PatientRecord> patientRecords = db.listRecordsByDate("all", "", from, to);
                    if (patientRecords.size() < 1) {
                        db.release();
                        break;
                    }
                    // This array is reused across rows; all three slots are rewritten before each
                    // append.
                    String[] strings = new String[3];
                    for (int i = 0; i < patientRecords.size(); i++) {
                        PatientRecord record = patientRecords.get(i);
                        if (record.comments.length() <= 0) {
                            continue;
                        }
                        // The first-care date is shown through ActivityRelauncher.formatDate
                        // rather than as stored.
                        strings[0] = ActivityRelauncher.formatDate(record.firstCareDate);
                        strings[1] = record.ageBand;
                        strings[2] = record.comments;
                        stringBuffer.append(buildDataRow(strings));
                    }
                    db.release();
                    break;
                // Splits counts into a medical and a surgical group. Each group gets a bold
                // subtotal row followed by one row per specialty that has any record.
                case 1: // Speciality
                    DecimalFormat sdf = new DecimalFormat("##.##");
                    headers = new String[]{"Speciality category", "Total", "%", "Emergency (%)", "Elective (%)"};
                    stringBuffer.append(buildHeaderRow(headers));
                    db.openDatabase();
                    double d0 = 0.0D;
                    // d0, the count of all records in range, is the denominator of every
                    // percentage in this case, including the emergency and elective columns.
                    int rows = db.countRecordsByDate("all", "", from, to);
                    d0 += rows;
                    if (d0 < 1.0D) {
                        db.release();
                        break;
                    }
                    String[] specialtyRow = new String[5];

                    // medicalCounts[i][b] holds the count for specialty i and admission type b,
                    // where b 0 fills the Emergency column and b 1 the Elective column. v1
                    // accumulates the two column totals for the group.
                    int[][] medicalCounts = new int[18][2];
                    double[] v1 = new double[2];
                    // Medical
                    for (int i = 0; i < 18; i++) {
                        for (int b = 0; b < 2; b++) {
                            medicalCounts[i][b] = db.countByPriority("medical", ReportOptions.specialties[i], ReportOptions.admissionTypes[b], from, to);
                            v1[b] = v1[b] + medicalCounts[i][b];
                        }
                    }

                    specialtyRow[0] = "Medical";
                    // vt is the group total, shown as an integer in column 1 and as a share of d0
                    // in column 2.
                    double vt = v1[0] + v1[1];
                    int ivt = (int) vt;
                    specialtyRow[1] = ivt + "";

                    specialtyRow[2] = sdf.format(vt / d0 * 100.0D) + "";

                    if (v1[0] + v1[1] < 1.0D) {
                        specialtyRow[3] = "0";
                        specialtyRow[4] = "0";
                    } else {
                        // Emergency and elective shares are taken of d0, not of the group: with
                        // 200 records in range and 30 medical emergencies, this cell shows 15.
                        specialtyRow[3] = sdf.format(v1[0] / d0 * 100.0D) + "";
                        specialtyRow[4] = sdf.format(v1[1] / d0 * 100.0D) + "";
                    }
                    stringBuffer.append(buildBoldRow(specialtyRow));

                    // Columns 0 to 2 are filled before the zero check, but a row is appended only
                    // when its specialty has a count, so empty specialties are left out.
                    for (int i = 0; i < 18; i++) {
                        specialtyRow[0] = ReportOptions.specialties[i];
                        specialtyRow[1] = (medicalCounts[i][0] + medicalCounts[i][1]) + "";
                        specialtyRow[2] = sdf.format((medicalCounts[i][0] + medicalCounts[i][1]) / d0 * 100.0D) + "";
                        if (medicalCounts[i][0] + medicalCounts[i][1] < 1) {
                            continue;
                        }
                        specialtyRow[3] = sdf.format(medicalCounts[i][0] / d0 * 100.0D) + "";
                        specialtyRow[4] = sdf.format(medicalCounts[i][1] / d0 * 100.0D) + "";
                        stringBuffer.append(buildDataRow(specialtyRow));
                    }

                    // Surgical
                    int[][] surgicalCounts = new int[21][2];
                    // Both totals are reset so the surgical subtotal does not include medical
                    // counts; this group walks 21 specialties rather than 18.
                    v1[1] = v1[0] = 0.0D;
                    for (int i = 0; i < 21; i++) {
                        for (int b = 0; b < 2; b++) {
                            surgicalCounts[i][b] = db.countByPriority("surgical", ReportOptions.surgicalSpecialties[i], ReportOptions.admissionTypes[b], from, to);
                            v1[b] = v1[b] + surgicalCounts[i][b];
                        }
                    }

                    specialtyRow[0] = "Surgical";
                    vt = v1[0] + v1[1];
                    ivt = (int) vt;
                    specialtyRow[1] = ivt + "";
                    specialtyRow[2] = sdf.format(vt / d0 * 100.0D) + "";
                    if (v1[0] + v1[1] < 1.0D) {
                        specialtyRow[3] = "0";
                        specialtyRow[4] = "0";
                    } else {
                        specialtyRow[3] = sdf.format(v1[0] / d0 * 100.0D) + "";
                        specialtyRow[4] = sdf.format(v1[1] / d0 * 100.0D) + "";
                    }
                    stringBuffer.append(buildBoldRow(specialtyRow));

                    for (int i = 0; i < 21; i++) {
                        specialtyRow[0] = ReportOptions.surgicalSpecialties[i];
                        specialtyRow[1] = (surgicalCounts[i][0] + surgicalCounts[i][1]) + "";
                        specialtyRow[2] = sdf.format((surgicalCounts[i][0] + surgicalCounts[i][1]) / d0 * 100.0D) + "";
                        if (surgicalCounts[i][0] + surgicalCounts[i][1] < 1.0D) {
                            continue;
                        }
                        specialtyRow[3] = sdf.format(surgicalCounts[i][0] / d0 * 100.0D) + "";
                        specialtyRow[4] = sdf.format(surgicalCounts[i][1] / d0 * 100.0D) + "";
                        stringBuffer.append(buildDataRow(specialtyRow));
                    }
                    db.release();
                    break;
                // Produces one row per organCounts entry, 0 to 3, each counted by its own query
                // and shown as a share of all records in range.
                case 3: // Maximum organ support
                    NumberFormat nf = new DecimalFormat("##.##");
                    stringBuffer.append(buildHeaderRow(new String[]{"Maximum number of organ support", "Total", "%"}));
                    db.openDatabase();

                    // cd is reused here and assigned from the count query; a count of zero ends
                    // the case with only the header.
                    cd = db.countRecordsByDate("all", "", from, to);
                    if (cd < 1) {
                        db.release();
                        break;
                    }

                    String[] countRow = new String[3];
                    for (int organIndex = 0; organIndex < 4; organIndex++) {
                        countRow[0] = ReportOptions.organCounts[organIndex];
                        int cc = db.countRecordsByDate("organs", ReportOptions.organCounts[organIndex], from, to);
                        countRow[1] = cc + "";
                        if (cc < 1) {
                            countRow[2] = "0";
                        } else {
                            // For example, 12 records with that organ count out of 48 in range
                            // gives 25.
                            countRow[2] = nf.format(cc / cd * 100.0D) + "";
                        }

                        stringBuffer.append(buildDataRow(countRow));
                    }
                    db.release();
                    break;
                // Procedure totals are weighted by entry.count rather than by the number of
                // entries, and the site columns are shares of each procedure's own total.
                case 5: // Procedure
                    nf = new DecimalFormat("##.##");
                    stringBuffer.append(buildHeaderRow(new String[]{"Procedure category", "Total", "%", "Self (%)", "Taught(%)", "Supervised(%)"}));

                    db.openDatabase();
                    ArrayList<PatientRecord> records = db.listRecordsByDate("all", "", from, to);
                    if (records.size() < 1) {
                        db.release();
                        break;
                    }
                    ArrayList<ProcedureEntry> entries = new ArrayList<ProcedureEntry>();
                    // Gathers every procedure entry of every listed record into one flat list;
                    // records with no procedures add nothing.
                    for (PatientRecord record : records) {
                        if (record.procedures.size() > 0) {
                            for (ProcedureEntry entry : (java.util.List<ProcedureEntry>) record.procedures) {
                                entries.add(entry);
                            }
                        }
                    }
                    // When no listed record has a procedure entry, only the header row remains.
                    if (entries.size() < 1) {
                        db.release();
                        break;
                    }

                    double total = 0.0D;

                    HashMap<String, Integer> freq = new HashMap<String, Integer>();
                    HashMap<String, Integer> self = new HashMap<String, Integer>();
                    HashMap<String, Integer> taught = new HashMap<String, Integer>();
                    HashMap<String, Integer> taughtOther = new HashMap<String, Integer>();

                    // total sums counts over every entry, freq sums them per procedure name, and
                    // each of the three site maps sums only entries whose site matches it.
                    for (int i = 0; i < entries.size(); i++) {
                        ProcedureEntry entry = entries.get(i);
                        total = total + entry.count;

                        if (freq.containsKey(entry.procedure)) {
                            freq.put(entry.procedure, freq.get(entry.procedure) + entry.count);
                        } else {
                            freq.put(entry.procedure, entry.count);
                        }

                        // Site strings are compared exactly, including case. An entry with any
                        // other site still adds to freq and total but to none of the site maps, so
                        // a row's three site columns can sum to less than 100.
                        switch (entry.site) {
                            case "Self":
                                if (self.containsKey(entry.procedure)) {
                                    self.put(entry.procedure, self.get(entry.procedure) + entry.count);
                                } else {
                                    self.put(entry.procedure, entry.count);
                                }

                                break;
                            case "Being taught":
                                if (taught.containsKey(entry.procedure)) {
                                    taught.put(entry.procedure, taught.get(entry.procedure) + entry.count);
                                } else {
                                    taught.put(entry.procedure, entry.count);
                                }

                                break;
                            case "Teaching other":
                                if (taughtOther.containsKey(entry.procedure)) {
                                    taughtOther.put(entry.procedure, taughtOther.get(entry.procedure) + entry.count);
                                } else {
                                    taughtOther.put(entry.procedure, entry.count);
                                }

                                break;
                            default:
                                Log.d("Table-Generator", "unknown sup: " + entry.site);
                        }
                    }

                    String[] row = new String[6];

                    // HashMap iteration has no defined order, so procedure rows can come out in
                    // any order.
                    for (HashMap.Entry<String, Integer> procedureCount : freq.entrySet()) {
                        row[0] = procedureCount.getKey();
                        row[1] = procedureCount.getValue().toString();
                        // A zero count fills every share with 0 without dividing.
                        if (procedureCount.getValue() < 1) {
                            row[2] = "0";
                            row[3] = "0";
                            row[4] = "0";
                            row[5] = "0";
                        } else {
                            // This is a share of all counted procedures: 30 of 120 gives 25.
                            row[2] = nf.format(procedureCount.getValue() / total * 100.0);

                            Integer val = self.get(row[0]);
                            if (val != null) {
                                // This is a share of this procedure's own count: 12 of its 30 done
                                // as Self gives 40.
                                row[3] = nf.format(val / (double) procedureCount.getValue() * 100);
                            } else {
                                row[3] = "0";
                            }

                            val = taught.get(row[0]);
                            if (val != null) {
                                row[4] = nf.format(val / (double) procedureCount.getValue() * 100);
                            } else {
                                row[4] = "0";
                            }

                            val = taughtOther.get(row[0]);
                            if (val != null) {
                                // The last column, headed Supervised, holds the Teaching other
                                // share.
                                row[5] = nf.format(val / (double) procedureCount.getValue() * 100);
                            } else {
                                row[5] = "0";
                            }
                        }
                        stringBuffer.append(buildDataRow(row));
                    }
                    db.release();
                    break;
                // Rows are the five dischargeOutcomes plus a sixth with an empty name, each
                // counted by a query on inactive records.
                case 8: // Patient state of inactive records
                    DecimalFormat dsf = new DecimalFormat("##.##");

                    headers = new String[]{"Patient state category", "Total", "%", "<1yr (%)", "1-5yr (%)", "6-15yr (%)", "16-80yr (%)", ">80yr (%)"};

                    stringBuffer.append(buildHeaderRow(headers));
                    db.openDatabase();
                    double cnd = 0.0D;

                    // cnd counts records whose active filter is N and is the denominator of the
                    // Total share column.
                    stateRecords = db.listRecordsByDate("active", "N", from, to);
                    cnd += stateRecords.size();

                    if (cnd < 1.0D) {
                        db.release();
                        break;
                    }

                    String[] outcomeRow = new String[8];

                    for (int outcomeIndex = 0; outcomeIndex < 6; outcomeIndex++) {

                        // the last row counts records without a category
                        if (outcomeIndex < 5) {
                            outcomeRow[0] = ReportOptions.dischargeOutcomes[outcomeIndex];
                        } else {
                            outcomeRow[0] = "";
                        }
                        int outcomeCount = db.countInactiveByDispatch(outcomeRow[0], from, to);
                        outcomeRow[1] = outcomeCount + "";
                        // For instance, 8 of 32 inactive records gives 25.
                        outcomeRow[2] = dsf.format(outcomeCount / cnd * 100.0D) + "";

                        double outcomeTotal = 0.0D + outcomeCount;
                        int i = 3;

                        for (int bandIndex = 0; bandIndex < 5; bandIndex++, i++) {
                            // Age-band cells are shares of this outcome's own count, so 5 of 20
                            // gives 25. When the outcome count is zero every band shows 0 and no
                            // division happens.
                            int ct = db.countInactiveByAge(outcomeRow[0], ReportOptions.ageBands[bandIndex], from, to);
                            if (outcomeTotal < 1.0D) {
                                outcomeRow[i] = "0";
                            } else {
                                outcomeRow[i] = dsf.format(ct / outcomeTotal * 100.0D) + "";
                            }
                        }

                        stringBuffer.append(buildDataRow(outcomeRow));
                    }
                    db.release();
                    break;
                // Reports the average, maximum and minimum whole days of care over inactive
                // records in range that have both dates.
                case 4: // Duration of care
                    stringBuffer.append(buildHeaderRow(new String[]{"Time from date of 1st care provision to end of care provision", "Time (days)"}));
                    db.openDatabase();
                    ArrayList<PatientRecord> pts = db.listRecordsByDate("all", "", from, to);


                    if (pts.size() < 1) {
                        db.release();
                        break;
                    }
                    long totalDays = 0;
                    // min starts at 10000 so that the first positive duration replaces it; max
                    // starts at 0.
                    long min = 10000;
                    long max = 0;
                    int cnt = 0;


                    for (int i = 0; i < pts.size(); i++) {
                        PatientRecord record = (PatientRecord) pts.get(i);
                        // Only records whose activeFlag is N and whose two dates are longer than
                        // six characters are counted. java.sql.Date.valueOf expects yyyy-mm-dd
                        // text and throws IllegalArgumentException for anything else.
                        if (record.activeFlag.compareTo("N") == 0 && record.firstCareDate.length() > 6 && record.endCareDate.length() > 6) {
                            cnt++;
                            Date end = java.sql.Date.valueOf(record.endCareDate);
                            Date start = java.sql.Date.valueOf(record.firstCareDate);

                            long diff = end.getTime() - start.getTime();
                            // Milliseconds are divided into days and rounded, so a 23 or 25 hour
                            // gap caused by a clock shift still counts as one day.
                            long lDays = Math.round(diff / (1000.0 * 60 * 60 * 24));
                            // Records with zero or negative duration still raise cnt but add
                            // nothing to totalDays, max or min. If no record has a positive
                            // duration, min stays at 10000 and max at 0.
                            if (lDays > 0) {
                                if (lDays > max) {
                                    max = lDays;
                                }
                                if (lDays < min) {
                                    min = lDays;
                                }
                                totalDays += lDays;
                            }
                        }
                    }
                    // If no record qualified, only the header row remains, which also keeps the
                    // average from dividing by zero.
                    if (cnt < 1) {
                        db.release();
                        break;
                    }

                    countRow = new String[2];
                    countRow[0] = "Average length of care";
                    // This is integer division over cnt, and cnt includes records with
                    // non-positive durations: 10 days over 3 records shows 3.
                    countRow[1] = totalDays / cnt + "";
                    stringBuffer.append(buildDataRow(countRow));
                    countRow[0] = "Maximum length of care";
                    countRow[1] = max + "";

                    stringBuffer.append(buildDataRow(countRow));
                    countRow[0] = "Minimum length of care";
                    countRow[1] = min + "";

                    stringBuffer.append(buildDataRow(countRow));
                    db.release();
                    break;
                // Counts each distinct diagnosis text and additional diagnosis text in range, one
                // tally per occurrence, against the total record count.
                case 2: // Diagnosis

                    DecimalFormat mdf = new DecimalFormat("##.##");
                    headers = new String[]{"Diagnosis category", "Total", "%"};
                    stringBuffer.append(buildHeaderRow(headers));
                    db.openDatabase();

                    // cd is the number of records in range. One record can add both a diagnosis
                    // and an additional entry, so the shares can add up to more than 100.
                    int c = db.countRecordsByDate("all", "", from, to);
                    cd = 0.0;
                    cd = cd + c;
                    if (cd < 1.0D) {
                        db.release();
                        break;
                    }
                    // from and to are quoted with sqlEscapeString before being placed in the query
                    // text.
                    String query = "SELECT diagnosis FROM recordInf WHERE doa BETWEEN " + DatabaseUtils.sqlEscapeString(from) + " AND " + DatabaseUtils.sqlEscapeString(to) + " ;";
                    Cursor curs = db.runQuery(query);
                    // A query with no rows closes the cursor and ends the case with only the
                    // header row.
                    if (curs.getCount() < 1) {
                        curs.close();
                        // One release for runQuery and one for the openDatabase above.
                        db.release();
                        db.release();
                        break;
                    }
                    HashMap<String, Integer> diagnosisCounts = new HashMap<String, Integer>();
                    // A continue inside this do-while jumps to the moveToNext condition, so
                    // skipping an empty text still advances the cursor.
                    do {
                        String diag = curs.getString(0);
                        if (diag.length() < 1)
                            continue;

                        if (diagnosisCounts.containsKey(diag)) {
                            int val = diagnosisCounts.get(diag);
                            val++;
                            diagnosisCounts.put(diag, val);
                        } else {
                            diagnosisCounts.put(diag, 1);
                        }
                    } while (curs.moveToNext());
                    curs.close();
                    db.release();

                    query = "SELECT additional FROM recordInf WHERE doa BETWEEN " + DatabaseUtils.sqlEscapeString(from) + " AND " + DatabaseUtils.sqlEscapeString(to) + " ;";
                    curs = db.runQuery(query);
                    do {
                        String add = curs.getString(0);
                        if (add.length() < 1)
                            continue;

                        // Additional diagnoses share the map with the primary ones, so the same
                        // text in either column adds to a single row.
                        if (diagnosisCounts.containsKey(add)) {
                            int val = diagnosisCounts.get(add);
                            val++;
                            diagnosisCounts.put(add, val);
                        } else {
                            diagnosisCounts.put(add, 1);
                        }
                    } while (curs.moveToNext());
                    curs.close();
                    db.release();

                    String[] diagnosisRow = new String[3];

                    // Row order follows HashMap iteration, which is undefined.
                    for (HashMap.Entry<String, Integer> entry : diagnosisCounts.entrySet()) {
                        diagnosisRow[0] = entry.getKey();
                        diagnosisRow[1] = entry.getValue().toString();
                        if (entry.getValue() < 1) {
                            diagnosisRow[2] = "0";
                        } else {
                            // For instance, 6 occurrences over 40 records gives 15.
                            diagnosisRow[2] = mdf.format(entry.getValue() / cd * 100);
                        }
                        stringBuffer.append(buildDataRow(diagnosisRow));
                    }
                    db.release();
                    break;
                // Lists every record in range, one row each, followed by a bold Total row.
                case 10: // Full admission list
                    stringBuffer.append(buildHeaderRow(new String[]{"Date of Admission", "Age", "Gender", "Diagnosis",
                            "Comorbidities", "Reason for ICU admission", "Specialty", "Involvement",
                            "Organ support required", "Procedure", "Comment", "Competency"}));
                    db.openDatabase();
                    ArrayList<PatientRecord> admissions = db.listRecordsByDate("all", "", from, to);
                    int size = admissions.size();
                    if (size < 1) {
                        db.release();
                        break;
                    }
                    // Rows follow the order set by RecordDateComparator, not the order the
                    // database returned.
                    Collections.sort(admissions, new RecordDateComparator());
                    String[] cells = new String[12];
                    for (PatientRecord record : admissions) {
                        cells[0] = ActivityRelauncher.formatDate(record.firstCareDate);
                        cells[1] = record.ageBand;
                        cells[2] = record.sex;
                        cells[3] = record.diagnosis;
                        cells[4] = record.additionalDiagnosis;
                        cells[5] = record.icuAdmissionReason;
                        // Shows the medical specialty when it is non-empty, and the surgical one
                        // otherwise.
                        if (record.medicalSpecialty.length() > 0) {
                            cells[6] = record.medicalSpecialty;
                        } else {
                            cells[6] = record.surgicalSpecialty;
                        }
                        cells[7] = record.involvement;
                        cells[8] = record.maxOrgans;
                        String procedureList;
                        // Joins each procedure's toString output with a newline after every entry,
                        // the last one included.
                        if (record.procedures.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (ProcedureEntry entry : (java.util.List<ProcedureEntry>) record.procedures) {
                                builder.append(entry.toString());
                                builder.append("\n");
                            }
                            procedureList = builder.toString();
                        } else {
                            procedureList = "";
                        }
                        cells[9] = procedureList;
                        cells[10] = record.comments;
                        cells[11] = record.competency;
                        stringBuffer.append(buildDataRow(cells));
                    }
                    // All 12 cells are cleared before the Total row so that no value from the last
                    // record remains; the row then shows only the label and the record count.
                    for (int i = 0; i < 12; i++) {
                        cells[i] = "";
                    }
                    cells[0] = "Total";
                    // size was taken before sorting and counts every listed record.
                    cells[1] = size + "";
                    stringBuffer.append(buildBoldRow(cells));
                    db.release();
                    break;
            }


            // Only the matched report's rows are added, and the break ends the search after the
            // first match.
            tableStringBuffer.append(stringBuffer.toString());
            break;
        }

        tableStringBuffer.append("</table>");

        return tableStringBuffer.toString();
    }

}
