/*
 * Base class for PasswordDialog that connects it to Hilt. On attach it wraps the host context,
 * lazily creates one component manager, and injects through DocumentFragmentInjector at most once
 * per instance. getContext and the layout inflater hand out fragment-tied wrappers, and the
 * view-model factory goes through Hilt. Both onAttach overloads call initContext first, which
 * getContext depends on.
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

public abstract class DocumentFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * A volatile write inside the lock publishes the manager safely to threads that read it
     * without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Captured once in initContext. It controls whether getContext still returns the old wrapper
     * after the superclass context becomes null.
     */
    public boolean hasParentContext;
    public boolean injected;

    public DocumentFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Guarded by the null check, so only the first attach creates the wrapper and sets
     * hasParentContext.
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
        // Null before attach, and null after detach when hasParentContext is false. Otherwise it
        // returns the single cached wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches = true;
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // If a wrapper already exists, checkState fails unless the new activity is the one that
        // wrapper leads to. The first attach skips this test.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(
                fragmentContextWrapper) == activity)) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            // injected is set before the call so a second onAttach overload or a reattach does not
            // inject again. The cast throws ClassCastException unless this is a PasswordDialog.
            this.injected = true;
            ((DocumentFragmentInjector) generatedComponent()).injectMembers(
                    (PasswordDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((DocumentFragmentInjector) generatedComponent()).injectMembers(
                    (PasswordDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through the clone gives views a wrapper tied to this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
