/*
 * Groups four corner handles and four middle handles and exposes them as ordered lists for
 * iteration.
 */
package app.handles

class HandleSet(
    val topLeft: CornerHandle,
    val topRight: CornerHandle,
    val bottomRight: CornerHandle,
    val bottomLeft: CornerHandle,
    val leftMiddle: MiddleHandle,
    val topMiddle: MiddleHandle,
    val rightMiddle: MiddleHandle,
    val bottomMiddle: MiddleHandle
) {
    val middleHandles: List<MiddleHandle> =
        listOf(leftMiddle, topMiddle, rightMiddle, bottomMiddle)

    val cornerHandles: List<CornerHandle> =
        listOf(topLeft, topRight, bottomRight, bottomLeft)

    // Corner handles first, then middle handles.
    val allHandles: List<Handle> = buildList {
        // Relies on cornerHandles and middleHandles being declared above, because properties
        // initialize in order and would still be unset here otherwise.
        addAll(cornerHandles)
        addAll(middleHandles)
    }
}
