/*
 * One procedure with its site and count, rendered as "procedure(site)-count" or as a
 * comma-separated CSV line.
 */
package app.records;

public final class ProcedureEntry {

  public String procedure;
  public String site;
  public int count;

  public ProcedureEntry() {}

  public ProcedureEntry(String p, String s) {
    procedure = p;
    site = s;
    count = 1;
  }

  public String toString() {
    return procedure + "(" + site + ")" + '-' + count;
  }

  public String toCsvLine() {
    String content = procedure + "," + site + "," + count;
    if (content == null) {
      content = "";
    } else if (content.contains("\n")) {
      content = content.replace('\n', '&');
    }
    return content;
  }

  /**
   * Only a three-element row sets the fields; any other length leaves nulls and count 0, and a
   * non-numeric count throws NumberFormatException.
   */
  public ProcedureEntry(String[] array) {
    if (array.length == 3) {
      procedure = array[0];
      site = array[1];
      count = Integer.parseInt(array[2]);
    }
  }
}
