package app.di;

import layout.measure.ComponentEntryPoint;

import viewmodel.ViewModelEntryPoints;

/**
 * Joins the activity view-model and component entry points; declares no members.
 */
public abstract class ActivityEntryPointBase implements ViewModelEntryPoints.ActivityEntryPoint, ComponentEntryPoint {
}
