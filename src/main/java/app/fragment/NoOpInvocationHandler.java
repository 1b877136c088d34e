/*
 * Answers every proxied method call with Unit.INSTANCE, ignoring the proxy, the method and its
 * arguments; INSTANCE is one shared handler.
 */
package app.fragment;

import kotlin.Unit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class NoOpInvocationHandler implements InvocationHandler {
    public static final NoOpInvocationHandler INSTANCE = new NoOpInvocationHandler();

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return Unit.INSTANCE;
    }
}
