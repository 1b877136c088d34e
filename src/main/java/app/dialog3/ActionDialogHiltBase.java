/*
 * Base class for ActionDialog that connects it to Hilt. On attach it wraps the host context and
 * injects the dialog's members at most once per instance. The per-fragment component manager is
 * created lazily the first time it is needed. getContext and onGetLayoutInflater return wrappers
 * tied to this fragment. Both onAttach overloads run initContext before anything reads the
 * wrapper.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialogFragment;
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ActionDialogHiltBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * The manager is written under componentLock but read without it. volatile makes a manager
     * built on one thread visible, fully constructed, to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Set only once, in initContext. When it is true, getContext keeps returning the cached
     * wrapper even after the superclass context becomes null.
     */
    public boolean hasParentContext;
    public boolean injected;

    public ActionDialogHiltBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The wrapper is built only on the first call. The wrapper and hasParentContext therefore both
     * reflect the first attach.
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
        // Returns null before attach, and also after detach unless hasParentContext was set.
        // Otherwise it returns the single cached wrapper, never the raw superclass context.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches = true;
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A second attach must reach the same activity the existing wrapper was built from. The
        // first attach has no wrapper yet, so it always passes.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(
                fragmentContextWrapper) == activity)) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            // The flag is set before injecting, so the other onAttach overload or a later reattach
            // skips injection. The cast throws ClassCastException unless this instance is an
            // ActionDialog.
            this.injected = true;
            ((ActionDialogInjector) generatedComponent()).injectMembers(
                    (ActionDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((ActionDialogInjector) generatedComponent()).injectMembers(
                    (ActionDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper tied to this fragment, so views inflated for the
        // dialog get a context that leads back to it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
