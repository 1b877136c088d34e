// A stand-in for androidx.viewbinding.ViewBinding (the ViewBinding runtime library), written from the
// app's callers, because no registry serves the library.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout; getRoot() returns the layout's top view. */
public interface ViewBinding {
    View getRoot();
}
