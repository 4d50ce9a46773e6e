/*
 * A single no-argument method that applies the consent setting.
 */
package events;

/** Applies the user's data-collection consent. */
public interface ConsentSettings {
  void apply();
}
