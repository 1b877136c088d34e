/*
 * Stands in for three callback interfaces at once and forwards each call to the target given at
 * construction. Only attachCompleter branches on kind; apply_2 and onTouchExplorationStateChanged
 * ignore it and cast target directly, so each kind must be paired with a target of the matching
 * type or a ClassCastException follows.
 */
package app.ui.listeners;

import Y1.c_2;

import W.B_2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.j5_2;
import com.google.android.material.search.SearchBar;

import camera.compat.C_2;

public final class ActionDispatcher implements c_2, CallbackToFutureAdapter.Resolver, p.a_2 {
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // Y1.c_2
    public Object apply_2(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.G((com.applovin.impl.sdk.ad.b_2) this.target, (j5_2) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 1 stores the completer in field k of a B_2 target; every other kind passes it to
        // request.a.h.e and sets request.b.b to true. The returned string becomes the label of the
        // resulting future.
        switch (this.kind) {
            case 1:
                ((B_2) this.target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            default:
                C_2.a_2 request = (C_2.a_2) this.target;
                request.a.h.e(completer);
                request.b.b = true;
                return "AePreCapture";
        }
    }

    @Override // p.a_2
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.a((SearchBar) this.target, enabled);
    }
}
