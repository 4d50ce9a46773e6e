/*
 * Wraps a nullable Boolean so callers can tell unset from off. hasDataCollectionSetting reports
 * whether a value exists at all.
 */
package config;

/** The app's data-collection setting; a null setting means the app has none of its own. */
public final class AppConfig {
  private final Boolean dataCollectionEnabled;

  public AppConfig(Boolean dataCollectionEnabled) {
    this.dataCollectionEnabled = dataCollectionEnabled;
  }

  public boolean hasDataCollectionSetting() {
    return dataCollectionEnabled != null;
  }

  public boolean isDataCollectionEnabled() {
    // Only an explicit TRUE counts; a null setting reads as disabled.
    return Boolean.TRUE.equals(dataCollectionEnabled);
  }
}
