package analytics.event;

import com.google.auto.value.AutoValue;

import model.Payload;

/**
 * Class that represents an event with an optional code, a payload and a priority.
 */
@AutoValue
public abstract class Event {

  public abstract Integer getCode();

  public abstract Object getPayload();

  public abstract Priority getPriority();
  
  /**
   * The payload must be non-null. Code is left null and priority is HIGHEST.
   */
  public static Event create(Payload payload) {
    return new EventValue(payload);
  }

}
