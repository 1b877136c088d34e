/*
 * A function object whose behavior depends on id. Id 0 lowercases and trims a String, and id 1
 * turns a PointF into a Vector2D. Any other id tests whether a Pair's second element is a
 * TrackViewHolder. A wrong input type throws ClassCastException.
 */
package app.abtest

import android.graphics.PointF
import androidx.recyclerview.widget.RecyclerView
import animation.spec.Vector2D
import app.listing.TrackViewHolder

class TransformFunction(
    val id: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        return when (id) {
            0 -> {
                val text = value as String
                text.lowercase().trim()
            }

            1 -> {
                val point = value as PointF
                Vector2D(point.x, point.y)
            }

            else -> {
                val pair = value as Pair<*, *>
                (pair.second as RecyclerView.ViewHolder) is TrackViewHolder
            }
        }
    }
}
