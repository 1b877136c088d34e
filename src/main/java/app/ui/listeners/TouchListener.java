/*
 * Stateless touch listener that hands each view and event to a static SearchView helper and
 * returns its result as whether the event was consumed.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class TouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return SearchView.i(view, motionEvent);
    }
}
