package analytics;

import reporting.Logger;
import tasks.TaskCallback;
import tasks.TaskResult;

/** Logs an error when fetching the settings did not succeed. */
final class SettingsFetchListener implements TaskCallback {

  /**
   * Only failures are logged. On success nothing happens, and the callback always returns null.
   */
  @Override
  public final Object onComplete(TaskResult task) {
    if (!task.isSuccessful()) {
      Logger.getLogger().error("Error fetching settings.", task.getException());
    }
    return null;
  }
}
