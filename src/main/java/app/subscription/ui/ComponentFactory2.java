/*
 * Supplies a new StandardSubscriptionPage on every invocation, so callers never share an instance.
 */
package app.subscription.ui;

import app.subscription4.StandardSubscriptionPage;

public final class ComponentFactory2 implements Ub.a_2 {
    @Override
    public final Object invoke() {
        return new StandardSubscriptionPage();
    }
}
