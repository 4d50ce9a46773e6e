/*
 * Tests CollectionToArray against collections built by sized, whose size() disagrees with their
 * iterator. When more elements come than reported, both conversions must still return all of them,
 * and toArrayInto must keep the given array's runtime type.
 */
package collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

public class CollectionToArrayTest {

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

    assertArrayEquals(new Object[] {"a", "b", "c", "d", "e"}, CollectionToArray.toObjectArray(five));
    Object[] typed = CollectionToArray.toArrayInto(five, new String[0]);
    assertEquals(String[].class, typed.getClass());
    assertArrayEquals(new String[] {"a", "b", "c", "d", "e"}, typed);
  }

  @Test
  public void arrayIsTrimmedWhenIteratorYieldsLessThanSize() {
    Collection<Object> two = sized(5, "a", "b");

    assertArrayEquals(new Object[] {"a", "b"}, CollectionToArray.toObjectArray(two));
    Object[] given = {"x", "x", "x", "x", "x"};
    assertSame(given, CollectionToArray.toArrayInto(two, given));
    // The given array fits the reported 5, so it is filled in place and the slot right after the
    // last element is nulled while later slots stay "x"; toObjectArray, by contrast, returns
    // exactly two.
    assertArrayEquals(new Object[] {"a", "b", null, "x", "x"}, given);
  }
}
