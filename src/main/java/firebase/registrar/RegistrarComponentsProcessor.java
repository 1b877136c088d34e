/*
 * Hands Firebase a registrar's component list exactly as the registrar returns it, with no
 * filtering, wrapping or reordering.
 */
package firebase.registrar;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

public final class RegistrarComponentsProcessor implements ComponentRegistrarProcessor {
    @Override
    public final List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
