/*
 * Hilt injection support for the edit-screen fragment, which gets the fragment_edit layout from
 * BaseFragment. On attach, the fragment makes sure a Hilt context wrapper exists, then injects
 * itself once through a fragment component that is built lazily. Both getContext and the layout
 * inflater hand out that wrapper instead of the host context. ViewModels get Hilt's default
 * factory, layered over the superclass factory. The componentLock, injectionDone and
 * contextWrapper fields are the shared state that keep component creation, injection and wrapping
 * to a single run.
 */
package app.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import app.dialog.BaseFragment;
import app.dialog.BaseViewModel;
import navigation.Navigator;
import com.zenrolio.pdfscanner.feature.edit.R;

public abstract class EditFragmentBase<VM extends BaseViewModel, NA extends Navigator> extends BaseFragment<VM, NA> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Built lazily in generatedComponent under componentLock. The field is volatile so that the
     * unlocked null check there sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set by ensureContextWrapper from FragmentGetContextFix. While it is false, getContext
     * returns null whenever the fragment has no base context.
     */
    public boolean injected;
    public boolean injectionDone;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: a thread that waited on the lock finds the manager already
            // set and does not build a second one.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Fragment.getContext is null before attach and after detach. In that state null is
        // returned unless the injected flag is set.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Only the first call that finds no wrapper builds one and reads the flag. Later calls,
        // including those after a reattach, reuse both.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public EditFragmentBase() {
        // The layout id goes to BaseFragment. The lock is created here so that it exists before
        // any call to generatedComponent.
        super(R.layout.fragment_edit);
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the one now attaching, or checkState fails with the message below.
        if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag is set before injecting, so whichever onAttach overload runs first does the
        // injection and every later call skips it. The cast requires this object to be an
        // EditFragment.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FragmentInjector) generatedComponent()).inject((EditFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FragmentInjector) generatedComponent()).inject((EditFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a Hilt wrapper around the inflater's own context, so views inflated
        // through it get that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
