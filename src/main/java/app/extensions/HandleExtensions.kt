package app.extensions

import android.graphics.PointF
import app.handles.Handle

/** The handle's point in document space: the left/top corner of its bounds. */
fun Handle.center(): PointF = PointF(bounds.left, bounds.top)

/** The x of the handle's point in document space. */
fun xOf(handle: Handle): Float = handle.bounds.left

/** The y of the handle's point in document space. */
fun yOf(handle: Handle): Float = handle.bounds.top
