/*
 * Base class for RenameDialogFragment that connects it to Hilt. It wraps the host context when
 * attached and lazily creates one component manager per fragment. It injects members through
 * AnalyticsConfigFragmentInjector only once. getContext and the layout inflater both hand out
 * wrappers tied to this fragment. initContext has to run, and both onAttach overloads ensure it
 * does, before a wrapper can be returned.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AnalyticsConfigFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Because it is volatile, a manager published from inside the lock is seen fully built by
     * threads that read it without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Computed once, alongside the wrapper. When it is true, getContext still answers with the old
     * wrapper after the superclass context becomes null.
     */
    public boolean hasParentContext;
    public boolean injected;

    public AnalyticsConfigFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Only the first call creates anything. Later attaches keep the first wrapper and the first
     * hasParentContext value.
     */
    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Yields null before attach, and after detach when hasParentContext is false. In every
        // other case it returns the cached wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory from the superclass and uses it as the
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches = true;
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // When a wrapper already exists, its activity must be the same object as the newly
        // attached activity, or checkState fails with the message below. The first attach has no
        // wrapper yet and always passes.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(
                fragmentContextWrapper) == activity)) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            // Setting the flag first means whichever onAttach overload runs first does the
            // injection and the other skips it. The cast throws ClassCastException unless this is
            // a RenameDialogFragment.
            this.injected = true;
            ((AnalyticsConfigFragmentInjector) generatedComponent()).injectMembers(
                    (RenameDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((AnalyticsConfigFragmentInjector) generatedComponent()).injectMembers(
                    (RenameDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater in a fragment-tied wrapper gives views inflated for this dialog a
        // context that leads back to the fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
