/*
 * Gathers the interfaces the application-level component must implement: ApplicationInjector,
 * IapInitializer's dependencies, Hilt's fragment-context flag entry point and the
 * activity-retained builder entry point. It declares no members.
 */
package app.di;

import com.zenrolio.pdfscanner.feature.iap.internal.IapInitializer;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationComponentBase implements
        ApplicationInjector,
        IapInitializer.IapDependencies,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {}
