package transport;

import com.google.auto.value.AutoValue;

/**
 * Declares no setters. A property of TransportInfo must gain one here before this builder can set
 * it.
 */
@AutoValue.Builder
public abstract class TransportInfoBuilder {

}
