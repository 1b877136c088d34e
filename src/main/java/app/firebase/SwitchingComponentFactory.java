/*
 * Firebase ComponentFactory that picks its delegate by the serviceId fixed at construction. A
 * value of 0 calls ExecutorsRegistrar.e, and every other value, such as 1 or -5, falls through to
 * DefaultUserAgentPublisher.a. Both are given the same container.
 */
package app.firebase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class SwitchingComponentFactory implements ComponentFactory {

    public final int serviceId;

    public SwitchingComponentFactory(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (serviceId) {
            case 0:
                return ExecutorsRegistrar.e(container);
            default:
                return DefaultUserAgentPublisher.a(container);
        }
    }
}
