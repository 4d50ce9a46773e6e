package analytics.event;

public interface HandlerFactory {
  EventHandler createHandler(Encoding encoding, androidx.arch.core.util.Function<Event, byte[]> converter);
}
