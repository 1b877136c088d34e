package app.handles

class HandleSet(
    val topLeft: CornerHandle,
    val topRight: CornerHandle,
    val bottomRight: CornerHandle,
    val bottomLeft: CornerHandle,
    val middleLeft: MiddleHandle,
    val middleTop: MiddleHandle,
    val middleRight: MiddleHandle,
    val middleBottom: MiddleHandle
) {
    /**
     * Order is left, top, right, bottom, unlike the corners' clockwise order.
     */
    val middleHandles: List<MiddleHandle> =
        listOf(middleLeft, middleTop, middleRight, middleBottom)

    /**
     * Corners run clockwise, starting at the top-left.
     */
    val cornerHandles: List<CornerHandle> =
        listOf(topLeft, topRight, bottomRight, bottomLeft)

    // Corner handles first, then middle handles.
    val handles: List<Handle> = buildList {
        addAll(cornerHandles)
        addAll(middleHandles)
    }
}
