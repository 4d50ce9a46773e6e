/*
 * A Callable that submits the stored report data to the controller only when sendReports is true.
 * Otherwise call does nothing. It returns null in both cases.
 */
package analytics;

import java.util.concurrent.Callable;

import controller.ReportController;
import data.ReportData;

/** Hands the report data to the controller when sending is enabled. */
final class DeferredReportTask implements Callable<Void> {

  final boolean sendReports;
  final ReportController controller;
  final ReportData reportData;

  DeferredReportTask(boolean sendReports, ReportController controller, ReportData reportData) {
    this.sendReports = sendReports;
    this.controller = controller;
    this.reportData = reportData;
  }

  @Override
  public final Void call() {
    if (sendReports) {
      controller.submit(reportData);
    }

    return null;
  }
}
