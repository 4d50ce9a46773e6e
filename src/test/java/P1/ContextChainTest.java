package P1;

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

public class ContextChainTest {
  private final CoroutineContext.Element a = new CoroutineName("a");
  private final CoroutineContext.Element b = NonCancellable.INSTANCE;
  private final CoroutineContext.Element c = Dispatchers.getUnconfined();

  @Test
  public void minusKeyDropsOnlyThatElement() {
    d abc = new d(a, new d(b, c));

    assertSame(abc, abc.minusKey(CoroutineExceptionHandler.Key));
    assertEquals(new d(a, c), abc.minusKey(Job.Key));
    assertEquals(new d(b, c), abc.minusKey(CoroutineName.Key));
    assertSame(a, new d(a, c).minusKey(ContinuationInterceptor.Key));
    assertSame(b, abc.get(Job.Key));
  }

  @Test
  public void equalsIgnoresOrderButNotSize() {
    assertEquals(new d(a, new d(b, c)), new d(c, new d(b, a)));
    assertEquals(new d(a, new d(b, c)).hashCode(), new d(a, new d(b, c)).hashCode());
    assertNotEquals(new d(a, new d(b, c)), new d(a, b));
    assertNotEquals(new d(a, b), new d(a, c));
  }
}
