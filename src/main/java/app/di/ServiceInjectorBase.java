package app.di;

import layout.measure.MeasureListener;

/**
 * Declares nothing itself; it combines the service-level interfaces into one type.
 */
public abstract class ServiceInjectorBase implements
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        MeasureListener {}
