package U1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

public class ToArrayTest {

  /** A collection whose size() says reportedSize whatever its iterator yields. */
  private static Collection<Object> sized(int reportedSize, Object... elements) {
    return new AbstractCollection<Object>() {
      @Override
      public Iterator<Object> iterator() {
        return Arrays.asList(elements).iterator();
      }

      @Override
      public int size() {
        return reportedSize;
      }
    };
  }

  @Test
  public void arrayGrowsWhenIteratorYieldsMoreThanSize() {
    Collection<Object> five = sized(4, "a", "b", "c", "d", "e");

    assertArrayEquals(new Object[] {"a", "b", "c", "d", "e"}, c_2.a(five));
    Object[] typed = c_2.b(five, new String[0]);
    assertEquals(String[].class, typed.getClass());
    assertArrayEquals(new String[] {"a", "b", "c", "d", "e"}, typed);
  }

  @Test
  public void arrayIsTrimmedWhenIteratorYieldsLessThanSize() {
    Collection<Object> two = sized(5, "a", "b");

    assertArrayEquals(new Object[] {"a", "b"}, c_2.a(two));
    Object[] given = {"x", "x", "x", "x", "x"};
    assertSame(given, c_2.b(two, given));
    assertArrayEquals(new Object[] {"a", "b", null, "x", "x"}, given);
  }
}
