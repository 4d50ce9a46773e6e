/*
 * Hands out one shared instance, built with the tag fixed in DEFAULT_LOGGER. debug and error
 * forward to android.util.Log at the matching levels, and error also logs the throwable.
 */
package reporting;

import android.util.Log;

/** Writes the SDK's messages to the Android log under one tag. */
public final class Logger {
  private static final Logger DEFAULT_LOGGER = new Logger("Crashlytics");

  private final String tag;

  private Logger(String tag) {
    this.tag = tag;
  }

  public static Logger getLogger() {
    return DEFAULT_LOGGER;
  }

  public void debug(String text) {
    Log.d(tag, text);
  }

  public void error(String text, Throwable throwable) {
    Log.e(tag, text, throwable);
  }
}
