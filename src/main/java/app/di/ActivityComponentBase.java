package app.di;

import N7.CameraFragmentInjector;
import app.settings.ui.SettingsFragmentInjector;
import settings.nativead.PreferenceFragmentInjector;

import app.dialog3.ActionDialogInjector;
import app.dialog3.AnalyticsConfigFragmentInjector;
import app.dialog3.AnalyticsFragmentInjector;
import app.dialog3.ConfigFragmentInjector;
import app.dialog3.DocumentFragmentInjector;
import app.dialog3.PreviewFragmentInjector;
import app.pages.PagesFragmentInjector;
import app.ui.bottomsheet.BottomSheetInjector;
import app.viewmodel.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import layout.measure.MeasureListener;

/**
 * Combines every fragment and dialog injector the activity-level component must implement. Two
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
        PagesFragmentInjector,
        X7.FragmentInjector,
        app.filters.FragmentInjector,
        app.list.FragmentInjector,
        preview.FragmentInjector,
        SettingsFragmentInjector,
        PreferenceFragmentInjector,
        HiltViewModelFactories.ActivityEntryPoint,
        ViewComponentManager.b_2,
        MeasureListener {}
