/*
 * Array helpers that build a null-filled array with another array's runtime component type, and
 * reject an end index past the size.
 */
package ca

public fun <T> arrayOfNulls(reference: Array<T>, size: Int): Array<T?> {
    @Suppress("UNCHECKED_CAST")
    return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T?>
}

public fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
