package app.di;

import app.camera.presentation.CameraFragmentInjector;
import app.pages.CropFragmentInjector;

import app.dialog3.ActionDialogInjector;
import app.dialog3.AnalyticsConfigFragmentInjector;
import app.dialog3.AnalyticsFragmentInjector;
import app.dialog3.ConfigFragmentInjector;
import app.dialog3.DocumentFragmentInjector;
import app.dialog3.PreviewFragmentInjector;
import app.ui.bottomsheet.BottomSheetInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Combines every fragment and dialog injector the fragment-level component must implement. Four
 * interfaces named FragmentInjector come from different packages, so they are written fully
 * qualified. An injector left out here cannot be reached through this type.
 */
public abstract class ActivityComponentBase implements
        BottomSheetInjector,
        ActionDialogInjector,
        ConfigFragmentInjector,
        PreviewFragmentInjector,
        DocumentFragmentInjector,
        AnalyticsFragmentInjector,
        AnalyticsConfigFragmentInjector,
        CameraFragmentInjector,
        CropFragmentInjector,
        app.edit.FragmentInjector,
        app.filters.FragmentInjector,
        app.list.FragmentInjector,
        preview.FragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {}
