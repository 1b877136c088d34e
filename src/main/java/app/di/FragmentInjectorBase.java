package app.di;

import K8.ComponentProvider;

import app.platform.FragmentHost;
import app.viewmodel.HiltViewModelFactories;
import app.viewmodel.ViewModelModule;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import layout.measure.MeasureListener;

/**
 * Only gathers the interfaces a fragment-level component must implement. It declares no members,
 * so implementers supply every method.
 */
public abstract class FragmentInjectorBase implements
        FragmentHost.Provider,
        ComponentProvider,
        HiltViewModelFactories.ViewModelFactoryEntryPoint,
        ViewModelModule,
        dagger.hilt.android.internal.managers.g_2.a_2,
        ViewComponentManager.a_2,
        MeasureListener {}
