/*
 * One Function1 that either hands a banner app to LanviTecBannerShowLogic.handleApp or starts
 * handling a picked Uri on the list view model's scope. Which path runs depends on kind.
 */
package app.navigation5;

import android.net.Uri;

import app.coroutines.CoroutineLauncher;
import app.list.FileInfoHolder;
import app.list.HandleUriCoroutine;
import app.list.ListFragment;
import app.scope.ViewModelScopes;

import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerApp;
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerShowLogic;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

// Serves two callbacks; kind selects which one runs.
public final class LanviTecCallback implements Function1 {

    public final int kind;
    public final Object target;

    /**
     * target must match kind: a LanviTecBannerShowLogic for kind 0, a ListFragment for any other
     * kind. A mismatch fails the cast in invoke.
     */
    public LanviTecCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Returns the result of handleApp unchanged, so this branch yields whatever that
                // method returns.
                return LanviTecBannerShowLogic.handleApp((LanviTecBannerShowLogic) target, (LanviTecBannerApp) obj);
            default:
                Uri uri = (Uri) obj;
                KProperty<?>[] properties = ListFragment.delegatedProperties;
                // A null Uri does nothing and still returns Unit. Otherwise a HandleUriCoroutine
                // is launched, and invoke returns without waiting for it to finish.
                if (uri != null) {
                    FileInfoHolder viewModel = ((ListFragment) target).getViewModel();
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, new HandleUriCoroutine(viewModel, uri, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
