package app.di;

import com.zenrolio.pdfscanner.feature.iap.internal.IapInitializer;

import app.context.ContextHelper;

import layout.measure.MeasureListener;

/**
 * Its ApplicationInjector is the type HiltScannerApplication casts the component to before
 * injecting.
 */
public abstract class ApplicationComponentBase implements
        ApplicationInjector,
        IapInitializer.IapDependencies,
        ContextHelper.ContextEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2,
        MeasureListener {}
