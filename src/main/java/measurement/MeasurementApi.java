/*
 * One method that records an event described by a Bundle.
 */
package measurement;

import android.os.Bundle;

/** Records Analytics events. */
public interface MeasurementApi {
  void logEvent(Bundle bundle);
}
