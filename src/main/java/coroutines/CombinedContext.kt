/*
 * Represents a coroutine context as a linked chain: each node holds one element and a left
 * context, and the chain ends in a plain Element. Lookup, counting and comparison walk the chain
 * iteratively along left, while fold and minusKey recurse through it. When minusKey removes
 * nothing it returns the same node, and when only one element is left it returns that element
 * bare. equals and hashCode treat the chain as an unordered set of elements.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine context made of one [element] stacked on top of the [left] context.
 */
public class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
    ) : CoroutineContext, Serializable {

    /**
     * Walks the chain of stacked elements in a loop instead of recursing. The innermost left is
     * not a CombinedContext, so it is asked directly and ends the walk.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // An Element's get returns the element itself when the key matches, else null, so the
            // first match nearest the outside wins.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is a plain context whose own get gives the final answer.
                return next[key]
            }
        }
    }

    /**
     * The left side is folded first, so elements are visited innermost first and this element
     * comes last.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this element matches the key, dropping it leaves exactly the left context.
        element[key]?.let { return left }
        // Recurses into left; an identical result means the key was absent below.
        val newLeft = left.minusKey(key)
        return when {


            // The key was not found further down, so this context is returned unchanged and
            // nothing is allocated.
            newLeft === left -> this
            // Collapses to the bare element instead of wrapping an empty context. This keeps the
            // chain ending in an Element, which the cast in containsAll relies on.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(
                element,
                newLeft
            )
        }
    }

    private fun size(): Int {
        var cur = this
        // Counts this element plus the innermost left element. For example,
        // CombinedContext(a, CombinedContext(b, c)) has size 3.
        var size = 2
        while (true) {
            // Each further CombinedContext on the left adds one element; the loop stops at the
            // first left that is not combined.
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * An element counts as present when the element stored under its key in this context equals
     * it.
     */
    private fun contains(element: Element): Boolean = this[element.key] == element

    /**
     * Checks every element of the given chain against this context and stops at the first one that
     * is missing.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    /**
     * Two contexts are equal when they have the same size and every element of this one is found
     * in the other, regardless of order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Because left's hash is itself such a sum, the result is the sum of every element's hash,
     * which is independent of order, as the order-free equals requires.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * fold visits the innermost element first, so CombinedContext(a, CombinedContext(b, c)) prints
     * as [c, b, a].
     */
    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
