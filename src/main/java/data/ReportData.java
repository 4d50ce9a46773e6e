package data;

/** The data of one crash report. */
public interface ReportData {}
