/*
 * Robolectric tests of TableGenerator's HTML reports. Four records are stored before each test,
 * and the 2024 range leaves out the one dated 2023-12-31, so counts and percentages are over three
 * records. rows flattens a report into pipe-separated rows so that whole rows can be compared as
 * strings.
 */
package report;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.records.PatientRecord;
import app.records.ProcedureEntry;
import app.records.RecordDatabase;

/** The 11 report tables over three records stored in 2024 and one stored before. */
@RunWith(RobolectricTestRunner.class)
public class TableGeneratorTest {
    private static final String N27 = "NNNNNNNNNNNNNNNNNNNNNNNNNNN";

    @Before
    public void storeRecords() {
        // The first record is active, has two procedures and its only 'Y' flag at index 22, which
        // the exposure report counts as CVVHF. The second ended after 7 days, the third is a
        // review that ended after 2 days, and the fourth, from 2023, falls outside the range.
        RecordDatabase.initializeInstance(RuntimeEnvironment.getApplication());
        // unit, age, sex, involvement, 1st care, priority, medical, surgical, active, end, reason,
        // diagnosis, additional, comment, organs, support flags, imaging, ids, competency, adm. reason
        store(",16-80,M,Admission,2024-03-05,Emergency,Cardiology,,Y,,,Sepsis,Pneumonia,Good recovery,2,"
                + N27.substring(0, 22) + "Y" + N27.substring(23) + ",,P1,H1,Level 2,Shock",
                "Arterial line,Self,3", "Arterial line,Being taught,1");
        store(",16-80,F,Admission,2024-02-01,Elective,,Cardiac,N,2024-02-08,Discharged,Sepsis,,,1,"
                + N27 + ",HFOV,P2,H2,,", "Chest drain,Teaching other,1");
        store(",>80,M,Review without admission,2024-06-10,Emergency,Cardiology,,N,2024-06-12,Died,Stroke,,,1,,IABP,P3,H3,,");
        store(",<1,M,Admission,2023-12-31,Emergency,Cardiology,,Y,,,Sepsis,,old,1,,,P4,H4,,");
    }

    private static void store(String fields, String... procedures) {
        // Limit -1 keeps trailing empty fields, so rows ending in ",," still give every column.
        PatientRecord record = new PatientRecord(fields.split(",", -1));
        for (String p : procedures) {
            record.procedures.add(new ProcedureEntry(p.split(",")));
        }
        RecordDatabase.getInstance().insertRecord(record);
    }

    /** Rows as "cell|cell|", the header first. The dates are the ones ReportActivity sends. */
    private static List<String> rows(String report) {
        // The deprecated java.sql.Date constructor counts years from 1900, so these are
        // "3924-01-01" and "3924-12-31". The assertions expect the 2024 records inside this range
        // and the 2023 one outside it.
        String from = new java.sql.Date(2024, 0, 1).toString();
        String to = new java.sql.Date(2024, 11, 31).toString();
        String html = new TableGenerator(RuntimeEnvironment.getApplication(), from, to).generateReport(report);
        // Example: "<tr><td>Sepsis</td><td>2</td></tr>" loses its opening tags, each closing cell
        // becomes "|", and splitting on "</tr>" leaves "Sepsis|2|".
        return Arrays.asList(html.replaceAll("<(table[^>]*|/table|tr|t[dh]|/?center|/?strong)>", "")
                .replaceAll("</t[dh]>", "|").split("</tr>"));
    }

    @Test
    public void patientStateOfActiveAndAllRecords() {
        assertThat(rows("Patient_active_report"), hasItems("Admission|1|100|0|0|0|100|0|",
                "Review without admission|0|0|0|0|0|0|0|"));
        // 2 of 3 records give 66.67 and 1 of 3 gives 33.33, rounded to two places.
        assertThat(rows("Patient_all_report"), hasItems("Admission|2|66.67|0|0|0|100|0|",
                "Review without admission|1|33.33|0|0|0|0|100|"));
    }

    @Test
    public void patientStateOfInactiveRecordsByOutcome() {
        // Only the two ended in-range records count here, so each outcome is 50; the empty-named
        // row is expected with zeros.
        assertThat(rows("Patient_outcome_report"), hasItems("Died|1|50|0|0|0|0|100|",
                "Discharged|1|50|0|0|0|100|0|", "Never admitted|0|0|0|0|0|0|0|", "|0|0|0|0|0|0|0|"));
    }

    @Test
    public void specialityByEmergencyAndElective() {
        // Records 1 and 3 are emergency with medical Cardiology, and record 2 is elective with
        // surgical Cardiac, so the emergency column holds 66.67 and the elective column 33.33.
        assertEquals(Arrays.asList("Medical|2|66.67|66.67|0|",
                "Cardiology|2|66.67|66.67|0|", "Surgical|1|33.33|0|33.33|", "Cardiac|1|33.33|0|33.33|"), rows("Speciality_report").subList(1, 5));
    }

    @Test
    public void diagnosesAndAdditionalDiagnoses() {
        List<String> rows = rows("Diagnosis_report");
        // Additional diagnoses count beside primary ones, and the 2023 record's Sepsis is not
        // counted; four rows means the header plus three diagnoses.
        assertThat(rows, hasItems("Sepsis|2|66.67|", "Pneumonia|1|33.33|", "Stroke|1|33.33|"));
        assertEquals(4, rows.size());
    }

    @Test
    public void maximumOrganSupport() {
        // The maximum organ values are 2, 1 and 1, so rows 3 and 4 stay at zero.
        assertEquals(Arrays.asList("1|2|66.67|", "2|1|33.33|", "3|0|0|", "4|0|0|"), rows("Organ_report").subList(1, 5));
    }

    @Test
    public void lengthOfCareOfEndedRecords() {
        // The ended records lasted 7 days (1 to 8 February) and 2 days (10 to 12 June); their mean
        // of 4.5 shows as 4.
        assertEquals(Arrays.asList("Average length of care|4|",
                "Maximum length of care|7|", "Minimum length of care|2|"), rows("Carelength_report").subList(1, 4));
    }

    @Test
    public void proceduresByRole() {
        // There are five procedures in all: Arterial line has 3 Self plus 1 Being taught, giving 4
        // (80%) split 75/25, and Chest drain has 1 (20%), all Teaching other.
        assertThat(rows("Procedure_report"), hasItems("Arterial line|4|80|75|25|0|", "Chest drain|1|20|0|0|100|"));
    }

    @Test
    public void comments() {
        // Only one in-range record has a comment; the 2023 record's "old" is left out.
        assertEquals(Arrays.asList("05/03/2024|16-80|Good recovery|"), rows("Comment_report").subList(1, 2));
    }

    @Test
    public void specialistOrganSupportExposure() {
        // Flag, imaging and an empty flag string (the IABP record, not counted).
        assertThat(rows("Exposure_report"), hasItems("HFOV|1|", "CVVHF|1|", "IABP|0|"));
    }

    @Test
    public void admissionListByDateWithTotal() {
        assertEquals(Arrays.asList(
                "01/02/2024|16-80|Female|Sepsis|||Cardiac|Admission|1|Chest drain(Teaching other)-1\n|||",
                "05/03/2024|16-80|Male|Sepsis|Pneumonia|Shock|Cardiology|Admission|2|"
                        + "Arterial line(Self)-3\nArterial line(Being taught)-1\n|Good recovery|Level 2|",
                "10/06/2024|>80|Male|Stroke|||Cardiology|Review without admission|1||||",
                "Total|3|||||||||||"), rows("Appraisal_report").subList(1, 5));
    }
}
