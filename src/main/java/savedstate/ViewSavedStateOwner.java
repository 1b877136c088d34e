/*
 * Lifecycle owner that also exposes its SavedStateRegistry.
 */
package savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface ViewSavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
