/*
 * Checks the transport layer in three steps: an event's extras read with defaults and are copied
 * through toBuilder, a background executor logs a failing task and keeps running, and dispatch
 * uploads a transport's message with the highest priority while refusing other handlers.
 */
package transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import analytics.event.Encoding;
import analytics.event.Priority;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

  @Test
  public void absentExtrasReadAsDefaultsAndToBuilderCopiesThem() {
    EventInternalBuilder builder =
        EventInternal.builder()
            .setTransportName("t")
            .setPayload(new EventPayload(Encoding.fromName("proto"), new byte[0]))
            .setEventMillis(1)
            .setUptimeMillis(2);
    builder.putString("s", "x");
    EventInternal event = builder.build();

    // Keys never set read as 0, "" and 0L instead of failing.
    assertEquals(0, event.getInt("n"));
    assertEquals("", event.getString("missing"));
    assertEquals(0L, event.getTimezoneOffset());

    EventInternalBuilder copy = event.toBuilder();
    // putInt takes the value first and the key second, the other way round from putString.
    copy.putInt(5, "n");
    copy.putTimezoneOffset(-3600000L);
    EventInternal changed = copy.build();
    assertEquals(5, changed.getInt("n"));
    assertEquals(-3600000L, changed.getTimezoneOffset());
    assertEquals("x", changed.getString("s"));
    // The copy's changes leave the original event untouched.
    assertEquals(0, event.getInt("n"));
  }

  @Test
  public void failingTaskIsLoggedAndExecutorKeepsRunning() throws InterruptedException {
    Executor executor = (Executor) new ExecutorFactory().get();
    CountDownLatch ran = new CountDownLatch(1);
    // This task throws; the task that follows still running shows that the worker survived.
    executor.execute(() -> {
      throw new IllegalStateException("boom");
    });
    executor.execute(ran::countDown);

    // The wait is bounded, so a stalled executor fails the test instead of hanging it.
    assertTrue(ran.await(5, TimeUnit.SECONDS));
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("Executor").get(0);
    assertEquals("Background execution failure.", item.msg);
    assertEquals("boom", item.throwable.getMessage());
  }

  @Test
  public void dispatchUploadsTransportMessageWithHighestAndRejectsOtherHandlers() {
    TransportImpl transport =
        new TransportImpl(new TransportMessage("t"), Encoding.fromName("proto"), e -> new byte[0]);
    TransportDispatch.dispatch(transport);

    List<TransportMessage> uploaded = TransportRuntime.getInstance().getUploader().getUploaded();
    // The last entry is taken because the runtime singleton's list may already hold earlier
    // uploads.
    TransportMessage last = uploaded.get(uploaded.size() - 1);
    assertEquals("t", last.getTransportName());
    assertEquals(Priority.HIGHEST, last.getPriority());
    // Only a TransportImpl is accepted; a lambda handler gives IllegalArgumentException.
    assertThrows(
        IllegalArgumentException.class,
        () -> TransportDispatch.dispatch((event, callback) -> {}));
  }
}
