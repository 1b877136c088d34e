/*
 * Gathers the view-level injector interfaces (crop border, crop view, filters preview,
 * PagerComponent, FragmentBinder and the filters bottom bar) together with Hilt's ViewComponent.
 * It declares no members.
 */
package app.di;

import crop.CropBorderViewInjector;
import app.crop.CropViewInjector;
import ui.filters.FiltersPreviewInjector;
import app.listing.FragmentBinder;
import app.bottombar.FiltersBottomBar_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements
        CropBorderViewInjector,
        CropViewInjector,
        FiltersPreviewInjector,
        app.edit.pages.PagerComponent,
        FragmentBinder,
        FiltersBottomBar_GeneratedInjector,
        dagger.hilt.android.components.ViewComponent,
        GeneratedComponent {}
