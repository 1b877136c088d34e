package app.di;

import layout.measure.ComponentEntryPoint;

/**
 * Fragment-side entry point that adds nothing beyond ComponentEntryPoint.
 */
public abstract class FragmentEntryPointBase implements ComponentEntryPoint {
}
