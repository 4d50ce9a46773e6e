/*
 * Tests CombinedContext with three elements whose keys differ: a CoroutineName, NonCancellable,
 * whose key is Job.Key, and the unconfined dispatcher, whose key is ContinuationInterceptor.Key.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

import org.junit.Test;

public class CombinedContextTest {
  private final CoroutineContext.Element a = new CoroutineName("a");
  private final CoroutineContext.Element b = NonCancellable.INSTANCE;
  private final CoroutineContext.Element c = Dispatchers.getUnconfined();

  @Test
  public void minusKeyDropsOnlyThatElement() {
    CombinedContext abc = new CombinedContext(a, new CombinedContext(b, c));

    // Removing a key that no element has returns the very same context.
    assertSame(abc, abc.minusKey(CoroutineExceptionHandler.Key));
    assertEquals(new CombinedContext(a, c), abc.minusKey(Job.Key));
    assertEquals(new CombinedContext(b, c), abc.minusKey(CoroutineName.Key));
    // Removing one of two elements leaves the other element itself, not a combination of one.
    assertSame(a, new CombinedContext(a, c).minusKey(ContinuationInterceptor.Key));
    assertSame(b, abc.get(Job.Key));
  }

  @Test
  public void equalsIgnoresOrderButNotSize() {
    // Equality ignores nesting order but not which elements are held: a-b-c equals c-b-a, while
    // a-b-c differs from a-b, and a-b differs from a-c.
    assertEquals(new CombinedContext(a, new CombinedContext(b, c)), new CombinedContext(c, new CombinedContext(b, a)));
    assertEquals(new CombinedContext(a, new CombinedContext(b, c)).hashCode(), new CombinedContext(a, new CombinedContext(b, c)).hashCode());
    assertNotEquals(new CombinedContext(a, new CombinedContext(b, c)), new CombinedContext(a, b));
    assertNotEquals(new CombinedContext(a, b), new CombinedContext(a, c));
  }
}
