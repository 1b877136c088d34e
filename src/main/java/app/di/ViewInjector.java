/*
 * Binds dependencies into custom views of the crop, edit, filters and document-list screens. Every
 * image loader set here comes from the app component's picassoImageLoader provider. Helpers such
 * as the quad checker, the dispatcher provider and the image transformation factory are obtained
 * anew on every injection. Each method is independent, and the caller picks the one that matches
 * the view type.
 */
package app.di;

import com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView;
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager;
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar;
import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview;

import app.crop.CropViewBindings;
import crop.CropBorderViewBinder;
import app.filter.FilterImageBinder;
import app.filter.FilterImageView;
import app.filterbar.FiltersBottomBarBinder;
import app.perspective.ConvexQuadChecker;
import app.detect.DocCoordsOrdererImpl;
import app.edit.pages.EditPagerBinder;
import app.listing.DocListView;
import app.platform.DispatcherProviderImpl;
import ui.filters.FiltersPreviewBinder;

public final class ViewInjector extends ViewModelComponentBase {
    public final ActivityComponent activityComponent;
    public final AppComponent singletonComponent;

    public ViewInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.singletonComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(CropBorderView cropBorderView) {
        // Dereferences the app component, so a null one throws NullPointerException before the
        // view is bound.
        this.singletonComponent.getClass();
        // The checker is given a new coordinate orderer, and a new pair is made for each border
        // view.
        CropBorderViewBinder.bind(cropBorderView, new ConvexQuadChecker(new DocCoordsOrdererImpl()));
    }

    public final void injectOverlay(FilterImageView filterImageView) {
        // Each filter image view gets its own DispatcherProviderImpl.
        FilterImageBinder.bind(filterImageView, new DispatcherProviderImpl());
    }

    @Override
    public final void injectCropView(CropView cropView) {
        // The image loader is the shared app instance, while createImageTransformationFactory() is
        // called again on every injection.
        CropViewBindings.setImageLoader(cropView, this.singletonComponent.picassoImageLoader.get());
        CropViewBindings.setImageTransformationFactory(cropView, this.singletonComponent.createImageTransformationFactory());
    }

    public final void injectEditPager(EditPager editPager) {
        EditPagerBinder.bindImageLoader(editPager, this.singletonComponent.picassoImageLoader.get());
    }

    @Override
    public final void bindFragment(DocListView docListView) {
        // Set as a plain field on the list view rather than through a binder.
        docListView.imageLoader = this.singletonComponent.picassoImageLoader.get();
    }

    public final void injectFiltersBottomBar(FiltersBottomBar filtersBottomBar) {
        // Same pairing as the crop view: shared image loader and a new transformation factory for
        // each injection.
        FiltersBottomBarBinder.bindImageLoader(filtersBottomBar, this.singletonComponent.picassoImageLoader.get());
        FiltersBottomBarBinder.bindImageTransformationFactory(filtersBottomBar, this.singletonComponent.createImageTransformationFactory());
    }

    @Override
    public final void injectPreview(FiltersPreview filtersPreview) {
        // Only the image loader is bound for the preview.
        FiltersPreviewBinder.bindPreview(filtersPreview, this.singletonComponent.picassoImageLoader.get());
    }
}
