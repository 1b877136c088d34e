/*
 * Base class for MessageDialog that connects it to Hilt. It wraps the host context on attach and
 * creates a component manager lazily under a lock. The first attach triggers the component lookup
 * through PreviewFragmentInjector, guarded by a flag so it runs once. getContext and
 * onGetLayoutInflater return wrappers tied to this fragment, and the view-model factory is routed
 * through Hilt. initContext runs in both onAttach overloads before the wrapper is read.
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

public abstract class PreviewFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock in generatedComponent. volatile ensures the manager built inside the
     * lock is seen fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Fixed at the first initContext call. When it is true, getContext still returns the cached
     * wrapper after the superclass context is gone.
     */
    public boolean hasParentContext;
    public boolean injected;

    public PreviewFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Idempotent: only the first call builds the wrapper, so later attaches keep it and keep the
     * original hasParentContext.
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
        // Returns null before attach, and after detach when hasParentContext is false. In every
        // other case it returns the cached wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory delegates to the factory returned by the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches = true;
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A reattach must reach the same activity that the existing wrapper leads to, or
        // checkState fails. With no wrapper yet, the check always passes.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(
                fragmentContextWrapper) == activity)) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            // The flag is raised first, so only one of the two onAttach overloads performs this
            // block.
            this.injected = true;
            // Both casts throw ClassCastException on a mismatch, so this base requires a
            // MessageDialog instance. getClass throws NullPointerException if the component is
            // null.
            PreviewFragmentInjector fragmentComponent = (PreviewFragmentInjector) generatedComponent();
            MessageDialog messageDialog = (MessageDialog) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            PreviewFragmentInjector fragmentComponent = (PreviewFragmentInjector) generatedComponent();
            MessageDialog messageDialog = (MessageDialog) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone wraps its context in a fragment-tied wrapper, so views inflated for this
        // dialog lead back to the fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
