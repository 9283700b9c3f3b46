/*
 * Walks the items array of a GrowableArrayList and skips null slots. Each computeNext moves index
 * past nulls, then either publishes the found value with state 1 or ends with state 2.
 */
package com.callevex.android.inner

class ArrayMapIterator2(val source: GrowableArrayList) : ByteArrayIterator() {
    override fun computeNext() {
        var i: Int
        var arr: Array<Any?>
        // skip empty slots
        do {
            i = index + 1
            index = i
            arr = source.items
        } while (i < arr.size && arr[i] == null)
        if (i >= arr.size) {
            state = 2
        } else {
            nextValue = arr[i]
            state = 1
        }
    }

    var index = -1
}
