/*
 * Bulk add and in-place removal for mutable collections. addAll reports true when any single add
 * changed the collection. removeAll either compacts survivors by index on random-access lists or
 * removes through the iterator on other lists.
 */
package ca

import java.util.RandomAccess

/**
 * Appends all elements of the given [elements] collection to this [MutableCollection].
 */
public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    // Collections go to the member addAll; only other iterables are added one element at a time.
    if (elements is Collection) return this.addAll(elements)
    var result = false
    for (item in elements) {
        if (add(item)) {
            result = true
        }
    }
    return result
}

public fun <T> MutableCollection<in T>.addAll(elements: Array<out T>): Boolean = this.addAll(elements.asList())


private fun <T> MutableIterable<T>.filterInPlace(predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    var result: Boolean = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next()) == predicateResultToRemove) {
            iterator.remove()
            result = true
        }
    }
    return result
}

private fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    if (this !is RandomAccess) {
        return (this as MutableIterable<T>).filterInPlace(predicate, predicateResultToRemove)
    }
    // Survivors shift down to writeIndex, so removing evens from [1,2,3,4] leaves [1,3,3,4] with
    // writeIndex 2.
    var writeIndex = 0
    for (readIndex in 0..lastIndex) {
        val element = this[readIndex]
        if (predicate(element) == predicateResultToRemove) continue
        if (writeIndex != readIndex) {
            this[writeIndex] = element
        }
        writeIndex++
    }
    if (writeIndex < size) {
        // The leftover tail is removed from the end backward, so no remaining element has to shift
        // on each removal.
        for (removeIndex in lastIndex downTo writeIndex) {
            removeAt(removeIndex)
        }
        return true
    }
    return false
}

/**
 * Removes all elements of this collection that satisfy the given [predicate].
 *
 * @return `true` if any elements were removed.
 */
public fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean {
    return filterInPlace(predicate, predicateResultToRemove = true)
}
