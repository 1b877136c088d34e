package ui

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import app.listing.TrackItemView
import java.lang.reflect.Field

var onClickField: Field? = null
var listenerInfoField: Field? = null

// Looks up the "mListenerInfo" field, walking up the class hierarchy until it is found.
fun <T : View> findListenerInfoField(klass: Class<in T>): Field? {
    // The lookup starts at the superclass, so fields declared on klass itself are never checked.
    val listenerInfoField = runCatching {
        klass.superclass.getDeclaredField("mListenerInfo")
    }
    val field = listenerInfoField.getOrNull()
    // Recurses up the hierarchy and returns null once there are no superclasses left.
    if (field == null) {
        val superClass = klass.superclass
        return if (superClass != null) {
            @Suppress("UNCHECKED_CAST")
            findListenerInfoField(superClass as Class<in T>)
        } else null
    }
    return field
}

internal fun getDescendantRect(target: TrackItemView, child: FrameLayout): Rect {
    val rect = Rect()
    child.getDrawingRect(rect)
    // child must be a descendant of target, otherwise this throws IllegalArgumentException.
    target.offsetDescendantRectToMyCoords(child, rect)
    return rect
}

internal fun View.setGone() {
    visibility = 8
}

internal fun View.setInvisible() {
    visibility = 4
}

internal fun View.setVisible() {
    visibility = 0
}

internal fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}
