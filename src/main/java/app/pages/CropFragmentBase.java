/*
 * Gives the crop fragment its Hilt component, context and view-model factory. The component
 * manager is built on first use of generatedComponent. Each onAttach overload first sets up the
 * fragment's context wrapper through injectContext, then injects the CropFragment at most once,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out wrappers bound to this
 * fragment.
 */
package app.pages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.dialog.BaseFragment;
import app.dialog.BaseViewModel;

import navigation.Navigator;

/**
 * Base of the crop fragment: it creates its dependency component on demand and injects the
 * fragment once when it attaches.
 */
public abstract class CropFragmentBase<VM extends BaseViewModel, NA extends Navigator> extends BaseFragment<VM, NA> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean hasContext;
    public boolean injected = false;
    /**
     * Volatile so the unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public CropFragmentBase() {
        super(com.zenrolio.pdfscanner.feature.crop.R.layout.fragment_crop);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: only the first caller takes the lock and builds the manager, and later
        // calls skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null before attach; once hasContext is set, the wrapper is returned even when the base
        // context is gone.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectContext() {
        // The wrapper is made once and reused on later attaches.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = contextWrapper;
        // Reattaching to another activity fails here, because the kept wrapper still refers to the
        // first one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!injected) {
            // Set before injecting, so when both onAttach overloads run for one attach the
            // fragment is injected only once.
            injected = true;
            ((CropFragmentInjector) generatedComponent()).injectCropFragment((CropFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!injected) {
            injected = true;
            ((CropFragmentInjector) generatedComponent()).injectCropFragment((CropFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the fragment's wrapped context, not the plain
        // activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
