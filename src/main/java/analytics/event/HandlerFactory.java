package analytics.event;

public interface HandlerFactory {
  EventHandler createHandler(Encoding encoding, androidx.core.text.d converter);
}
