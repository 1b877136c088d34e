/*
 * Base fragment that connects a PreviewFragment to Hilt. It lazily creates one
 * FragmentComponentManager, wraps the host context so that getContext and inflated views can reach
 * the component, and injects dependencies on first attach. Both onAttach overloads share the
 * injected flag, so injection happens at most once per instance. Hilt's fragment factory wraps the
 * default ViewModel factory.
 */
package preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseFragment;
import app.dialog.BaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import navigation.Navigator;

public abstract class HiltBaseFragment<VM extends BaseViewModel, NA extends Navigator> extends BaseFragment<VM, NA> implements GeneratedComponentManager<Object> {
  public boolean hasContext;
  /**
   * Volatile so that the double-checked locking in generatedComponent publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object lock;
  public boolean injected;
  public ContextWrapper contextWrapper;

  public HiltBaseFragment() {
    // layout resource id
    super(2131558479);
    lock = new Object();
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only if the base context is gone and hasContext is false. Otherwise the wrapper
    // is built if needed and then returned.
    if (super.getContext() == null && !hasContext) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper only once; later calls keep the first wrapper and the hasContext value
   * computed at that time.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a wrapper already exists and belongs to a different activity than the one now
    // attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      // The flag is set before inject runs. The cast on the next line requires the subclass to be
      // a PreviewFragment, or it throws ClassCastException.
      injected = true;
      ((FragmentInjector) this.generatedComponent()).inject((PreviewFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) this.generatedComponent()).inject((PreviewFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater around a Hilt wrapper so that views inflated for this fragment can reach
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
