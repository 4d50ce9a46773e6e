/*
 * Fixed label lists for choices and report output. PatientRecord maps supportFlags characters by
 * position onto organSupportOptions, so the order of that array matters, and it reads
 * ageBands-style values when escaping HTML.
 */
package app.records;

public final class ReportOptions {
	public static final String admissionReasons[] = { "Admission",
			"Continued care of ICU", "Review without admission",
			"Transfered to regional centre", "Transfered to another ICU" };

	public static final String dischargeOutcomes[] = { "Died", "Discharged",
			"Never admitted", "Transfered to regional centre",
			"Transfered to another ICU" };

	public static final String specialties[] = { "Cardiology",
			"Care of the Elderly", "Endocrinology", "Gastroenterology",
			"Hepatology", "Genito-urinary medicine", "Gynaecological",
			"Haematology", "Immunology", "Infectious diseases", "Neurology",
			"Obstetric", "Oncology", "Paediatrics", "Psychiatric", "Renal",
			"Respiratory", "Rheumatology" };

	public static final String surgicalSpecialties[] = { "Cardiac", "Dental",
			"ENT", "General Surgery", "Gynae", "Maxillo-facial", "Medical",
			"Miscellaneous", "Neurosurgery", "Obstetrics", "Ophthalmic",
			"Orthopaedics", "Pain", "Plastics", "Psychiatry", "Radiology",
			"Resuscitation", "Thoracic", "Trauma", "Urology", "Vascular" };

	/**
	 * Must keep 27 entries in this order, because PatientRecord.toString maps only a supportFlags
	 * string of exactly 27 characters, character i to entry i. Inserting or removing an option
	 * shifts every later label, so stored flags would show under the wrong name.
	 */
	public static final String organSupportOptions[] = { "Maintaining own",
			"Endotracheal", "Naso-tracheal", "Tracheostomy", "No assistance",
			"Assisted Ventilation (Non Invasive)",
			"Standard Invasive assisted ventilation",
			"Airway pressure release ventilation",
			"High frequency oscillatory ventilation",

			"Extracorporeal Circuits for CO2 removal",
			"Extracorporeal circuit for oxygenation",

			"Inotropes", "Intra-aortic balloon pump", "Ventricular assist device",
			"Intracranial pressure monitoring", "External Ventricular Drain",
			"Transcranial Doppler", "EEG based monitoring", "Jugular saturations",
			"NIRS based",

			"MARS", "Prometheus", "CVVHF", "CVVHD", "CVVHDF", "Plasmapharesis",
			"Leucopharesis" };
	public static final String organCounts[] = { "1", "2", "3", "4" };

	/**
	 * These bands contain '<' or '>', which PatientRecord.toString escapes for HTML; it escapes
	 * only one of the two per value, and no band here holds both.
	 */
	public static final String ageBands[] = { "<1", "1-5", "6-15", "16-80",
			">80" };

	public static final String teachingRoles[] = { "Self", "Being taught",
			"Teaching other" };

	/**
	 * Holds two entries; the trailing comma before the brace is allowed in a Java array
	 * initializer and adds no element.
	 */
	public static final String admissionTypes[] = { "Emergency", "Elective",

	};

	public static final String reportTypes[] = { "Patient_active_report",
			"Speciality_report", "Diagnosis_report", "Organ_report",
			"Carelength_report", "Procedure_report", "Comment_report",
			"Exposure_report", "Patient_outcome_report", "Patient_all_report",
			"Appraisal_report"

	};

	public static final String procedureCategories[] = { "Airway",
			"Ventilation", "Vascular", "Neurological", "Drains", "Imaging",
			"Transfer" };

	public static final String airwayProcedures[] = { "Endotracheal intubation",
			"Naso-tracheal intubation", "Percutaneous tracheostomy",
			"Fibreoptic intubation" };

	public static final String ventilationProcedures[] = {
			"Initiating high frequency oscillation",
			"Extracorporeal CO2 removal device",
			"Extracorporeal oxygenation device",
			"Bronchoscopy for tracheostomy insertion",
			"Bronchoscopy for BAL",
			"Bronchoscopy for diagnosis or intervention" };

	public static final String lineTypes[] = { "Arterial line",
			"Central line(internal jugular)", "Central line(subclavian)",
			"Central line(femoral)", "Vas cath", "PA catheter", "Chest drain",
			"Hickman line" };

	public static final String monitoringTypes[] = { "Intracranial pressure monitor",
			"Jugular saturations", "External Ventricular Drain",
			"Transcranial doppler" };

	public static final String drainageTypes[] = { "Pleural(guide wire based)",
			"Pleural(blunt dissection based)", "Ascitic", "Pericardial" };

	public static final String ultrasoundTypes[] = { "USS chest", "ECHO", "USS abdo",
			"FAST scan", "FEEL ECHO" };

	public static final String imagingTypes[] = { "CT", "MRI", "Catheter lab" };

	/**
	 * Repeats many names from organSupportOptions but is a separate array, so editing one leaves
	 * the other unchanged.
	 */
	public static final String supportTypes[] = { "HFOV",
			"Extracorporeal CO2 removal", "Extracorporeal Oxygenation", "IABP",
			"Assist Devices", "Intracranial pressure monitoring",
			"External Ventricular Drain", "Transcranial Doppler",
			"EEG based monitoring", "Jugular saturations", "NIRS based",

			"MARS", "Prometheus", "CVVHF", "CVVHD", "CVVHDF", "Plasmapharesis",
			"Leucopharesis" };

	public static final String supportCategories[] = { "Inotropic support",
			"Invasive monitoring", "Ventilatory support",
			"Renal replacement therapy", "Other" };
}
