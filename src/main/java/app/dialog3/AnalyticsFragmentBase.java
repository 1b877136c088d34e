/*
 * Base class for RationaleDialogFragment that connects it to Hilt. Attaching wraps the host
 * context, the component manager is created lazily with locking, and injection through
 * AnalyticsFragmentInjector runs at most once per instance. The wrapper from initContext is what
 * getContext returns and what inflated views see. Both onAttach overloads call initContext before
 * reading the wrapper.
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

public abstract class AnalyticsFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * The manager is assigned inside the lock and read outside it. volatile ensures a reader never
     * sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Fixed on the first initContext call. It decides whether getContext may still return the
     * cached wrapper once the superclass context is null.
     */
    public boolean hasParentContext;
    public boolean injected;

    public AnalyticsFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The guard makes this idempotent: the first attach creates the wrapper, and later calls leave
     * it untouched.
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
        // Returns null before attach, and after detach if hasParentContext is false. In all other
        // cases it returns the same cached wrapper each time.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches = true;
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A reattach to a different activity than the one behind the existing wrapper makes
        // checkState fail. The first attach, with no wrapper yet, always passes.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(
                fragmentContextWrapper) == activity)) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            // The flag is set before injecting, so only the first onAttach overload to run
            // injects. The cast throws ClassCastException unless this is a
            // RationaleDialogFragment.
            this.injected = true;
            ((AnalyticsFragmentInjector) generatedComponent()).injectMembers(
                    (RationaleDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((AnalyticsFragmentInjector) generatedComponent()).injectMembers(
                    (RationaleDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper tied to this fragment, so inflated views get a
        // context that leads back to it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
