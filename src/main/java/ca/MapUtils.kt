package ca

/**
 * One shared empty instance serves every K and V. The unchecked cast cannot fail at runtime
 * because generic types are erased.
 */
public fun <K, V> emptyMap(): Map<K, V> {
    @Suppress("UNCHECKED_CAST")
    return kotlin.collections.emptyMap<K, V>()
}

/**
 * Zero pairs give the shared empty map. Otherwise the map is presized from the pair count and
 * keeps insertion order, and a later pair with the same key wins.
 */
public fun <K, V> internalMapOf(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.isNotEmpty()) pairs.toMap(LinkedHashMap(pairs.size))
    else emptyMap()

/**
 * Returns [emptyMap] if the given map is empty, a singleton map if it has only one entry,
 * and the given map itself otherwise.
 */
internal fun <K, V> optimizeReadOnlyMap(map: Map<K, V>): Map<K, V> {
    // The map is returned as is, not copied, once it has two or more entries.
    return when (map.size) {
        0 -> emptyMap<K, V>()
        1 -> mapOf(map.entries.first().toPair())
        else -> map
    }
}

/**
 * Puts all the elements of the given [Iterable] into this [MutableMap].
 */
public fun <K, V> MutableMap<in K, in V>.putAllPairs(iterable: Iterable<Pair<K,V>>) {
    // Uses put, so a repeated key keeps the value of its last pair.
    for ((k, v) in iterable) {
        put(k, v)
    }
}

/**
 * Puts all the elements of the given array into this [MutableMap].
 */
public fun <K, V> MutableMap<in K, in V>.putAllPairsArray(array: Array<out Pair<K, V>>) {
    for ((k, v) in array) {
        put(k, v)
    }
}

public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    // A Collection reports its size up front, so the target map can be presized.
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap<K, V>()
            // A List is read at index 0 directly, and any other Collection through one iterator
            // step.
            1 -> mapOf(if (this is List<Pair<K,V>>) this[0] else iterator().next())
            else -> toMap(LinkedHashMap(size))
        }
    }
    // The size of a plain Iterable is unknown until it is read. The map is built first and then
    // shrunk to the empty or singleton form.
    return optimizeReadOnlyMap(toMap(LinkedHashMap()))
}

/**
 * Puts all the pairs of this collection into the given [destination] and returns it.
 */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K,V>>.toMap(destination: M): M {
    destination.putAllPairs(this)
    return destination
}

/**
 * Returns a read-only copy of this map.
 */
public fun <K, V> Map<K,V>.toMap(): Map<K, V> {
    // The else branch copies into a new LinkedHashMap, so later changes to this map do not show in
    // the result.
    return when (size) {
        0 -> emptyMap<K, V>()
        1 -> mapOf(entries.first().toPair())
        else -> toMutableMap()
    }
}

/**
 * Puts all the elements of the given array into the given [destination].
 */
public fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K,V>>.toMap(destination: M): M {
    destination.putAllPairsArray(this)
    return destination
}

/**
 * Returns new [MutableMap] with content of this map.
 */


internal fun <K, V> Map<K,V>.toMutableMap(): MutableMap<K, V> = LinkedHashMap(this)
