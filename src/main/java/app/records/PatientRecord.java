/*
 * Holds one patient's care record as mostly string fields plus a list of ProcedureEntry items. The
 * array constructor fills fields from a stored row whose length decides how many of the later
 * fields are present. toArray returns the 21 fields in a fixed order, toCsvRecord turns that array
 * into one comma-separated line, and toString renders an HTML summary using TextFormat labels and
 * ReportOptions support names.
 */
package app.records;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import util.TextFormat;

public final class PatientRecord {

  public int index;
  public String dateOfBirth = "";
  public String ageBand = "";
  public String sex = "";
  public String involvement = "";
  public String firstCareDate = "";
  public String priority = "";
  public String medicalSpecialty = "";
  public String surgicalSpecialty = "";
  public String activeFlag = "";
  public String endCareDate = "";
  public String diagnosis = "";
  public String additionalDiagnosis = "";
  public String comments = "";
  public String endCareReason = "";
  public String maxOrgans = "";
  /**
   * Expected as 27 'Y'/'N' characters matched by position to ReportOptions.organSupportOptions;
   * toString lists nothing for any other length.
   */
  public String supportFlags = "";
  public String imagingFlags = "";
  /**
   * Raw list; toString casts each element to ProcedureEntry, so it must only hold that type.
   */
  public List procedures;
  
  public String patientId = "";
  public String hospitalId = "";
  
  public String competency = "";
  public String icuAdmissionReason = "";

  public PatientRecord() {
    procedures = new ArrayList<>();
  }

  public PatientRecord(String[] array) {
    // Rows of 17 or 18 fill the base fields, 19 or 20 also set the patient and hospital IDs, and
    // 21 or 22 also set competency and ICU admission reason; an extra trailing element is not
    // read. Example: a 20-element row leaves competency and icuAdmissionReason empty.
    switch (array.length) {
      case 21:
      case 22:
        populate(array);
        this.patientId = array[17];
        this.hospitalId = array[18];
        this.competency = TextFormat.parse(array[19]);
        this.icuAdmissionReason = array[20];
        break;

      case 19:
      case 20:
        populate(array);
        this.patientId = array[17];
        this.hospitalId = array[18];
        break;

      case 17:
      case 18:

        populate(array);
        break;

      // The record keeps its empty strings and gets an empty procedures list.
      default:
        Log.d("c", "Wrong db String length: " + array.length);
        this.procedures = new ArrayList<ProcedureEntry>();
        break;
    }
  }
  
  private void populate(String[] array) {
    this.dateOfBirth = array[0];
    this.ageBand = array[1];

    String sex = array[2];
    // A single M or F in any case is expanded; any other value is kept as is.
    if (sex.equalsIgnoreCase("M")) {
      sex = "Male";
    } else if (sex.equalsIgnoreCase("F")) {
      sex = "Female";
    }
    this.sex = sex;

    this.involvement = array[3];
    this.firstCareDate = array[4];
    this.priority = array[5];
    this.medicalSpecialty = array[6];
    this.surgicalSpecialty = array[7];
    this.activeFlag = array[8];
    this.endCareDate = array[9];
    this.endCareReason = array[10];
    this.diagnosis = TextFormat.killQuots(TextFormat.parse(array[11]));
    this.additionalDiagnosis = TextFormat.killQuots(TextFormat.parse(array[12]));
    this.comments = TextFormat.killQuots(TextFormat.parse(array[13]));

    this.maxOrgans = array[14];
    this.supportFlags = array[15];
    this.imagingFlags = TextFormat.killQuots(TextFormat.parse(array[16]));

    // Procedures are not part of the row and start empty here.
    this.procedures = new ArrayList<ProcedureEntry>();
  }

  public String[] toArray() {
    // The order matches the indices the array constructor reads, so index i here is the field read
    // from array[i] there; procedures are not included.
    String content[] = { dateOfBirth, ageBand, sex, involvement, firstCareDate,
        priority, medicalSpecialty, surgicalSpecialty, activeFlag, endCareDate,
        endCareReason, diagnosis, additionalDiagnosis, comments, maxOrgans,
        supportFlags, imagingFlags, 
        patientId, hospitalId, 
        competency, icuAdmissionReason
        
        };
    return content;
  }

  public String toCsvRecord() {
    final String NULL_REPLACE = "*";
    final int YEAR_FIX = 1900;
    String[] content = this.toArray();
    StringBuilder builder = new StringBuilder();

    // Every field except the last gets a trailing comma; the last one is handled after the loop so
    // the line ends without a comma.
    for (int i = 0; i < content.length - 1; i++) {
      // Complete the date field
      if (i == 0 || i == 4 || i == 9) {
        String current = content[i];
        if (current == null || current.length() < 1) {
          current = NULL_REPLACE;
        }
        String[] dateAndTime = current.split("-");

        // Only a value splitting into exactly three dash-separated parts is rebuilt, and its first
        // part must parse as an int or NumberFormatException is thrown. Example: "3985-02-14"
        // becomes "2085-02-14", "1985-02-14" is kept, and "*" is appended unchanged.
        if (dateAndTime.length == 3) {
          int year = Integer.parseInt(dateAndTime[0]);
          // Years above 2200 are shifted back by 1900
          if (year > 2200) {
            year = year - YEAR_FIX;
          }
          current = year + "-" + dateAndTime[1] + "-" + dateAndTime[2];
        }

        builder.append(current);
        builder.append(",");
      } else {

        // Handling null values
        String new_str = content[i];
        if (new_str == null || new_str.length() < 1) {
          new_str = NULL_REPLACE;
        }

        // Handle , in comments
        if (new_str.contains(",")) {
          new_str = new_str.replace(',', '^');
        }
        builder.append(new_str);
        builder.append(",");
      }
    }

    // No Comma to be added to last cell
    String new_str = content[content.length - 1];
    if (new_str == null || new_str.length() < 1) {
      new_str = NULL_REPLACE;
    }
    // Handle , in comments
    if (new_str.contains(",")) {
      new_str = new_str.replace(',', '^');
    }
    builder.append(new_str);

    String result = builder.toString();
    // After joining, each newline becomes '&' so the record stays on a single CSV line.
    if (result == null) {
      result = "";
    } else if (result.contains("\n")) {
      result = result.replace('\n', '&');
    }
    return result;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb.append(TextFormat.label("Patient ID"));
    sb.append(" : ");
    sb.append(this.patientId);
    sb.append("<br>");
    sb.append(TextFormat.label("Hosiptial ID"));
    sb.append(" : ");
    sb.append(this.hospitalId);
    sb.append("<br>");

    // Hidding the age, if it is null
    if (this.ageBand != null && this.ageBand.length() > 1) {
      String modifiedAgeBand = this.ageBand;

      // Only one of '<' or '>' is escaped; each of the ReportOptions bands "<1" and ">80" contains
      // just one of them.
      if (ageBand.contains("<")) {
        modifiedAgeBand = ageBand.replace("<", "&lt;");
      } else if (ageBand.contains(">")) {
        modifiedAgeBand = ageBand.replace(">", "&gt;");
      }
      sb.append(TextFormat.label("Age"));
      sb.append(" : ");
      sb.append(modifiedAgeBand);
      sb.append("<br>");
    }

    sb.append(TextFormat.label("Sex") + " : " + this.sex);
    sb.append("<br>");
    sb.append(TextFormat.label("Involvement") + " : " + this.involvement);
    sb.append("<br>");

    // Check if the date info is in right format.
    if (firstCareDate != null && firstCareDate.length() > 4) {
      sb.append(TextFormat.label("Date of 1st care provision") + " : "
          + TextFormat.formatDate(firstCareDate));
      sb.append("<br>");
    } else {
      sb.append("<font color=\"#C0392B\"><b>Not set date of 1st care provision</b></font>");
      sb.append("<br>");
    }

    sb.append(TextFormat.label("Priority") + " : " + this.priority);
    sb.append("<br>");
    // medicalSpecialty and surgicalSpecialty must be non-null here; a line appears only for values
    // longer than two characters.
    if (medicalSpecialty.length() > 2) {
      sb.append(TextFormat.label("Medical") + " : " + medicalSpecialty);
      sb.append("<br>");
    }
    if (surgicalSpecialty.length() > 2) {
      sb.append(TextFormat.label("Surgical") + " : " + surgicalSpecialty);
      sb.append("<br>");
    }

    sb.append(TextFormat.label("Reason for ICU admission") + " : " + icuAdmissionReason);
    sb.append("<br>");

    sb.append(TextFormat.label("Diagnosis") + " : " + diagnosis);
    sb.append("<br>");

    sb.append(TextFormat.label("Additional diagnosis") + " : "
            + additionalDiagnosis);
    sb.append("<br>");

    sb.append(TextFormat.label("Competency") + " : " + competency);
    sb.append("<br>");

    sb.append(TextFormat.label("Comments") + " : " + comments);
    sb.append("<br>");

    // Any activeFlag other than exactly "Y" is treated as ended, and the end date and reason are
    // shown.
    if (activeFlag.compareTo("Y") == 0) {
      sb.append(TextFormat.heading("Still Active"));
      sb.append("<br>");
    } else {
      sb.append(TextFormat.label("End of care provision") + " : "
          + TextFormat.formatDate(endCareDate));
      sb.append("<br>");
      sb.append(TextFormat.label("Reason") + " : " + endCareReason);
      sb.append("<br>");
    }

    sb.append(TextFormat.label("Max num of organs") + " : " + this.maxOrgans);
    sb.append("<br><br>");
    sb.append(TextFormat.heading("Support List") + ": <br>");

    String supportEntries = this.supportFlags;

    ArrayList<String> supports = new ArrayList<String>();

    // One 'Y'/'N' flag per organ support option
    char[] flags = supportEntries.toCharArray();
    // Example: a 27-character string with 'Y' at positions 0 and 11 lists "Maintaining own" and
    // "Inotropes".
    if (flags.length == 27) {
      for (int i = 0; i < flags.length; i++) {
        if (flags[i] == 'Y') {
          supports.add(ReportOptions.organSupportOptions[i]);
        }
      }
    }

    for (int i = 0; i < supports.size(); i++) {
      sb.append(supports.get(i));
      sb.append("<br>");
    }
    // imagingFlags is appended unformatted, and only when longer than one character.
    if (imagingFlags.length() > 1) {
      sb.append(imagingFlags);
      sb.append("<br>");
    }

    sb.append("<br>");
    sb.append(TextFormat.heading("Procedure List") + ": <br>");
    for (int i = 0; i < procedures.size(); i++) {
      sb.append(((ProcedureEntry) procedures.get(i)).toString());
      sb.append("<br>");
    }
    return sb.toString();
  }

  public String summary() {
    // Joins diagnosis, age band and max organs with slashes, e.g. "Sepsis/ 16-80 / 2".
    return diagnosis + "/ " + ageBand + " / " + maxOrgans;
  }
}
