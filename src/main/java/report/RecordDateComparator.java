/*
 * Compares the two records' firstCareDate strings lexicographically. A null date on either record
 * throws NullPointerException.
 */
package report;

import java.util.Comparator;

import app.records.PatientRecord;

/**
 * Orders patient records by their date of first care, earliest first. Stored dates are
 * year-month-day text, so they compare as text.
 */
public final class RecordDateComparator implements Comparator<PatientRecord> {
    @Override
    public int compare(PatientRecord first, PatientRecord second) {
        return first.firstCareDate.compareTo(second.firstCareDate);
    }
}
