/*
 * Copies a collection's elements into an array and copes with a size that disagrees with what the
 * iterator yields. toObjectArray returns a new Any? array, or the shared empty one for empty
 * input. toArrayInto follows the toArray(T[]) contract: it fills the caller's array when it is
 * large enough, and otherwise allocates an array of the same component type. Both functions size
 * the array from size, grow it by about half when the iterator yields more, and trim it when the
 * iterator yields fewer.
 */
@file:JvmName("CollectionToArray")

package collections

/**
 * Returned for every empty input, so all empty results are this one instance.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

/**
 * The result's length always equals the number of elements the iterator produced. For example, if
 * size says 3 but iteration yields 4, the array grows from 3 to (10 ushr 1) = 5 and is then
 * trimmed to 4.
 */
fun Collection<*>.toObjectArray(): Array<Any?> {
    val count = size
    if (count == 0) return EMPTY_ARRAY
    val iterator = iterator()
    // The size can be nonzero while the iterator yields nothing, so the iterator is checked as
    // well.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(count)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about half; clamp near the maximum array size. For example, index 10 grows
            // to (31 ushr 1) = 15.
            var newSize = (index * 3 + 1) ushr 1
            // When index * 3 overflows, newSize falls to or below index.
            if (newSize <= index) {
                // This is the largest size used. If index has already reached it, no larger array
                // can be made, so OutOfMemoryError is thrown.
                newSize = Int.MAX_VALUE - 2
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // The iterator ended before the reported size, so the array is trimmed to the
                // elements actually read.
                return result.copyOf(index)
            }
        }
    }
}

/**
 * The cast of newInstance's result is unchecked, hence the suppression. Callers must use the
 * returned array, which may be their own or a new one.
 */
@Suppress("UNCHECKED_CAST")
fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?> {
    val count = size
    if (count == 0) {
        // As in toArray(T[]), a null is written after the last element. Here that is slot 0.
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = iterator()
    // Handles a stale nonzero size whose iterator yields nothing, exactly as in the empty case.
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    // Reuses the caller's array when it is large enough. Otherwise a new array with the same
    // component type is created.
    var result = if (array.size >= count) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, count) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            // When the caller's array is filled exactly, it is returned with no trailing null,
            // because there is no slot for one.
            if (!iterator.hasNext()) return result
            // Grow by about half; clamp near the maximum array size.
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                newSize = Int.MAX_VALUE - 2
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            // copyOf keeps result's runtime component type, so a grown array still matches the
            // caller's element type.
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // When the caller's array was used and has spare room, a null marks the end of the
                // elements.
                if (result === array) {
                    array[index] = null
                    return array
                }
                // A newly allocated or grown array is trimmed to the elements read instead of
                // being null-terminated.
                return java.util.Arrays.copyOf(result, index)
            }
        }
    }
}
