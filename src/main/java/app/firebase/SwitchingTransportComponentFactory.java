/*
 * Firebase ComponentFactory that picks its delegate by the serviceId fixed at construction. A
 * value of 0 calls ExecutorsRegistrar.d, and every other value, such as 2 or -1, falls through to
 * TransportRegistrar.c. Both are given the same container.
 */
package app.firebase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

public final class SwitchingTransportComponentFactory implements ComponentFactory {

    public final int serviceId;

    public SwitchingTransportComponentFactory(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public final Object create(ComponentContainer container) {

        switch (serviceId) {
            case 0:
                return ExecutorsRegistrar.d(container);
            default:
                return TransportRegistrar.c(container);
        }
    }
}
