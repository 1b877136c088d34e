/*
 * Supplies an empty set each time get is called, for a dependency that has no instances.
 */
package firebase.registrar;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}
