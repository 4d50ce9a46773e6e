/*
 * A single entry point that takes one ReportData to send.
 */
package controller;

import data.ReportData;

/** Sends crash reports. */
public interface ReportController {
  void submit(ReportData reportData);
}
