package app.binding2;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the public {@code bind(View)} method of the {@link #holder}'s
 * view binding class.
 */
public final class BindMethodLookup implements Function0 {

    public final FragmentViewBinder holder;

    public BindMethodLookup(FragmentViewBinder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        try {
            // getMethod finds only public methods, inherited ones included, that take exactly one
            // View.
            return holder.getViewBindingClass().getMethod(
                    "bind",
                    View.class
            );
        } catch (NoSuchMethodException e) {
            // A missing bind method surfaces as the original checked NoSuchMethodException,
            // unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
