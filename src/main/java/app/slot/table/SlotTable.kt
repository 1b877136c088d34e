/*
 * Helpers over a flat IntArray in which each group takes five consecutive ints. Slot 1 packs flag
 * bits above a 26-bit node count, slot 2 holds the data index, slot 3 the group size and slot 4
 * the data anchor. The file also holds a binary search for insertion points, a pruner for
 * backstack keys and a Hilt component resolver.
 */
package app.slot.table

import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import r0.E_2
import r0.d_2

fun retainBackstackKeys(
    serializables: MutableSet<Any?>,
    backstack: com.zhuinden.simplestack.d_2,
) {
    // The loop walks a copy, so removing from serializables during the loop cannot throw
    // ConcurrentModificationException.
    val iterator = ArrayList(serializables).iterator()

    while (iterator.hasNext()) {
        val key = iterator.next()
        if (!backstack.a.contains(key)) {
            serializables.remove(key)
        }
    }
}

fun insertionIndex(
    arrayList: ArrayList<d_2>,
    i: Int,
    arraySize: Int,
): Int {
    val index = binarySearchIndex(arrayList, i, arraySize)
    // A miss encodes the insertion point: a search result of -3 becomes index 2.
    return if (index >= 0) {
        index
    } else {
        -(index + 1)
    }
}

fun binarySearchIndex(
    orderedKeys: ArrayList<d_2>,
    keyPosition: Int,
    arraySize: Int,
): Int {
    var low = 0
    var high = orderedKeys.size - 1

    while (low <= high) {
        // ushr keeps the midpoint correct even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        // Negative positions count back from the end: with arraySize 10, -3 compares as 7.
        val midVal = orderedKeys[mid].a.let {
            if (it < 0) it + arraySize else it
        }
        val cmp = midVal.compareTo(keyPosition)

        if (cmp < 0) {
            low = mid + 1
        } else if (cmp > 0) {
            high = mid - 1
        } else {
            return mid // key found
        }
    }
    // The miss is encoded as -(low + 1), so insertion point 0 gives -1 and every miss is negative.
    return -(low + 1) // key not found
}

fun getGroupSize(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 3]

fun setGroupSize(groupIndex: Int, size: Int, groups: IntArray) {
    E_2.f(size >= 0)
    groups[groupIndex * 5 + 3] = size
}

fun getDataIndex(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 2]

fun hasFlagBit30(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 1] and (0b01000000 shl 24) != 0

fun hasFlagBit29(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 1] and (0b00100000 shl 24) != 0

fun hasFlagBit28(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 1] and (0b00010000 shl 24) != 0

@Suppress("NOTHING_TO_INLINE")
inline fun hasFlagBit26(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 1] and (0b00000100 shl 24) != 0

@Suppress("NOTHING_TO_INLINE")
inline fun getNodeCount(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 1] and 0x03FFFFFF

fun setNodeCount(groupIndex: Int, nodeCount: Int, groups: IntArray) {
    E_2.f(nodeCount in 0 until nodeCountMask)
    groups[groupIndex * 5 + 1] =
        (groups[groupIndex * 5 + 1] and (0b11111100 shl 24)) or nodeCount
}

fun getDataAnchor(groupIndex: Int, groups: IntArray) =
    groups[groupIndex * 5 + 4]

fun getNodeEnd(groupIndex: Int, groups: IntArray): Int {
    // number of set bits among the flag bits from bit 28 up
    val nodeCount = when (groups[groupIndex * 5 + 1] shr 28) {
        0 -> 0
        1, 2, 4 -> 1
        3, 5, 6 -> 2
        else -> 3
    }

    return getDataAnchor(groupIndex, groups) + nodeCount
}

/**
 * Managers are unwrapped recursively until a GeneratedComponent is reached. type.cast throws
 * ClassCastException on a mismatch, and any other holder fails with IllegalStateException.
 */
fun resolveComponent(any: Any, type: Class<*>): Any? {
    return when (any) {
        is GeneratedComponent -> type.cast(any)
        is GeneratedComponentManager<*> -> resolveComponent(any.generatedComponent(), type)
        else -> error(
            "Given component holder ${any.javaClass} does not implement " +
                    "${GeneratedComponent::class.java} or " +
                    "${GeneratedComponentManager::class.java}"
        )
    }
}

private const val nodeCountMask = 67108863 // 0x03FFFFFF
