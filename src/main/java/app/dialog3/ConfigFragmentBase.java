/*
 * Base class for ProgressDialog that connects it to Hilt. It wraps the host context on attach and
 * creates a per-fragment component manager the first time it is requested. It then injects members
 * through ConfigFragmentInjector at most once. getContext and onGetLayoutInflater return wrappers
 * tied to the fragment. initContext must run first, and both onAttach overloads guarantee that.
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

public abstract class ConfigFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unsynchronized first check in generatedComponent see the manager fully
     * constructed once another thread has set it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Set with the wrapper, once. When it is true, getContext goes on returning the cached wrapper
     * after the superclass context turns null.
     */
    public boolean hasParentContext;
    public boolean injected;

    public ConfigFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Creates the wrapper on the first call only. Later attaches reuse it together with the
     * original hasParentContext value.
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
        // Returns null before attach, and after detach unless hasParentContext is true. Otherwise
        // it returns the cached wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches = true;
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // On a second attach, the activity found through the existing wrapper must be the new
        // activity, or checkState fails. A fresh fragment has no wrapper yet and passes.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(
                fragmentContextWrapper) == activity)) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            // Marking injected before injecting keeps the other onAttach overload from repeating
            // it. The cast throws ClassCastException unless this is a ProgressDialog.
            this.injected = true;
            ((ConfigFragmentInjector) generatedComponent()).injectMembers(
                    (ProgressDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((ConfigFragmentInjector) generatedComponent()).injectMembers(
                    (ProgressDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a wrapper tied to this fragment instead of the
        // plain inflater context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
