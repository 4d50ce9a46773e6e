/*
 * Holds a single DataEncoder, built once in the static initializer with one encoder registered per
 * model class; encode passes a LogRequest to it. The private constructor allows no instances or
 * subclasses outside this class.
 */
package transport;

import encoding.DataEncoder;
import encoding.DataEncoderBuilder;

import model.ClientInfo;
import model.ClientMetrics;
import model.ExperimentIds;
import model.LogEvent;
import model.LogRequest;
import model.NetworkInfo;

public abstract class ProtoEncoder {
  private static final DataEncoder dataEncoder;

  private ProtoEncoder() {}

  public abstract LogRequest getRequest();

  public static byte[] encode(LogRequest input) {
    return dataEncoder.encode(input);
  }

  static {
    DataEncoderBuilder builder = new DataEncoderBuilder();
    // Top level
    builder.registerEncoder(ProtoEncoder.class, ProtoEncoderEncoder.INSTANCE);
    // Model classes
    builder.registerEncoder(LogRequest.class, LogRequestEncoder.INSTANCE);
    builder.registerEncoder(ClientMetrics.class, ClientMetricsEncoder.INSTANCE);
    builder.registerEncoder(ClientInfo.class, ClientInfoEncoder.INSTANCE);
    builder.registerEncoder(LogEvent.class, LogEventEncoder.INSTANCE);
    builder.registerEncoder(NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
    builder.registerEncoder(ExperimentIds.class, ExperimentIdsEncoder.INSTANCE);
    // Build runs after every registration, so the encoder covers all the classes registered above.
    dataEncoder = builder.build();
  }
}
