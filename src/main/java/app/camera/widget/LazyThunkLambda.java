/*
 * A no-argument callback whose kind, fixed at construction, picks one of five actions on the
 * stored source object. It can run another Callback2, reflectively look up bind(View) on a
 * view-binding class, build a SubscriptionStateMapper from a PricesComponent's context, pick the
 * largest supported output size, or hash a SignatureSource's signature. The source must have the
 * type its kind expects, or the cast throws ClassCastException. Any Throwable is rethrown
 * unchanged through sneakyThrow.
 */
package app.camera.widget;

import android.util.Size;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.subscription.ui.PricesComponent;

import base.Unit;

import camera.compat.OutputSizeProvider;

import ui.FragmentUtilsKt;

import functions.Callback2;

import signatures.SignatureSource;

import sizes.SizeMath;

import subscription.ui.SubscriptionStateMapper;

import viewbinding.ViewGroupBinder;

public final class LazyThunkLambda implements Callback2 {

    /**
     * 0 runs a callback, 1 looks up bind, 2 builds a mapper and 3 picks a size; any other value
     * hashes a signature.
     */
    public final int kind;
    public final java.lang.Object source;

    public LazyThunkLambda(java.lang.Object source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final java.lang.Object invoke() {
        try {
            java.lang.Object obj = this.source;
            switch (this.kind) {
                case 0:
                    ((Callback2) obj).invoke();
                    return Unit.INSTANCE;
                case 1:
                    // getMethod throws the checked NoSuchMethodException when no public bind(View)
                    // exists; it leaves through the catch below.
                    return ((ViewGroupBinder) obj).viewBindingClass.getMethod("bind", View.class);
                case 2:
                    return new SubscriptionStateMapper(((PricesComponent) obj).getContext());
                case 3:
                    OutputSizeProvider.Companion companion = OutputSizeProvider.Companion;
                    List sizes = (List) ((OutputSizeProvider) obj).supportedSizes.getValue();
                    Size largest = null;
                    // An empty list becomes null, so the method returns null and never reaches the
                    // NoSuchElementException below.
                    if (sizes.isEmpty()) {
                        sizes = null;
                    }
                    if (sizes != null) {
                        // Pick the size with the largest area.
                        Iterator it = sizes.iterator();
                        if (!it.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        java.lang.Object best = it.next();
                        if (it.hasNext()) {
                            // Only a strictly larger area replaces the current best, so on a tie
                            // the earlier size wins. Example: with areas 307200, 921600 and
                            // 921600, the second element is returned.
                            int bestArea = SizeMath.area((Size) best);
                            do {
                                java.lang.Object next = it.next();
                                int area = SizeMath.area((Size) next);
                                if (bestArea < area) {
                                    best = next;
                                    bestArea = area;
                                }
                            } while (it.hasNext());
                        }
                        largest = (Size) best;
                    }
                    // Null when supportedSizes is empty.
                    return largest;
                default:
                    SignatureSource document = (SignatureSource) obj;
                    return FragmentUtilsKt.hashTypeSignature(document, document.signature);
            }
        } catch (Throwable thrown) {
            // The original Throwable propagates as it is, including checked exceptions from
            // reflection; nothing is wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so a checked exception escapes without a throws
        // clause. The method never returns normally; its return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
