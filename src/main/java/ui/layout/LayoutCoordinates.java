package ui.layout;

import geometry.PositionalRect;

/**
 * Coordinate transformations and layout properties of a node in the tree.
 * Positions and sizes are passed as packed longs.
 */
public interface LayoutCoordinates {

    /**
     * The parent coordinates in the tree.
     */
    LayoutCoordinates getParentCoordinates();

    /**
     * Returns if this LayoutCoordinates is attached to the node tree.
     */
    boolean isAttached();

    /**
     * Size as a packed long, like every position passed into or returned by these methods.
     */
    long getSize();

    /**
     * Translate [localPosition] to a position relative to the root.
     */
    long localToRoot(long localPosition);

    /**
     * Translate [localPosition] to a position in the window.
     */
    long localToWindow(long localPosition);

    /**
     * Translate [windowPosition] relative to the window origin to a local position.
     */
    long windowToLocal(long windowPosition);

    /**
     * Translate [relativeToSource] relative to [sourceCoordinates]
     * to an offset in terms of these coordinates.
     */
    long localPositionOf(
        LayoutCoordinates sourceCoordinates,
        long relativeToSource
    );

    /**
     * Finds the bounding rectangle of [sourceCoordinates] relative to these coordinates.
     */
    PositionalRect localBoundingBoxOf(
        LayoutCoordinates sourceCoordinates,
        boolean clipBounds
    );
}
