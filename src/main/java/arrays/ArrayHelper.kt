package arrays

/** The alarm form's day arrays: membership and removal by value. */
object ArrayHelper {
    /**
     * Array<Int> holds boxed values, so an IntArray needs toTypedArray() first.
     */
    fun contains(array: Array<Int>, value: Int): Boolean = array.contains(value)

    /** A copy of the array without the given values. */
    fun removeElements(array: Array<Int>, vararg values: Int): Array<Int> = array.filter { it !in values }.toTypedArray()
}
