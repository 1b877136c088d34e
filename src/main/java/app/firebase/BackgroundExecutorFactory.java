/*
 * Firebase ComponentFactory whose create hands the container to ExecutorsRegistrar.g and returns
 * that result unchanged, with no caching done here.
 */
package app.firebase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class BackgroundExecutorFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        return ExecutorsRegistrar.g(container);
    }
}
