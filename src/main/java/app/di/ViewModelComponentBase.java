package app.di;

import crop.CropBorderViewInjector;
import app.crop.CropViewInjector;
import app.edit.pages.EditPagesInjector;
import app.filter.FilterInjector;
import ui.filters.FiltersPreviewInjector;
import app.listing.FragmentBinder;
import app.permissions.ui.PermissionRequestInjector;
import app.result.ScanResultInjector;
import app.scanner.drawer.DrawerInjector;

import layout.measure.MeasureListener;

/**
 * Groups the view injector interfaces into one type and declares no members of its own.
 * Implementers must provide every inject method these interfaces require.
 */
public abstract class ViewModelComponentBase implements
        CropBorderViewInjector,
        CropViewInjector,
        EditPagesInjector,
        ScanResultInjector,
        FilterInjector,
        FiltersPreviewInjector,
        DrawerInjector,
        FragmentBinder,
        PermissionRequestInjector,
        MeasureListener {}
