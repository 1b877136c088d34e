/*
 * Base view that has a generated component fill in its dependencies as soon as it is constructed.
 * Both constructors run the same guarded step. Outside edit mode, and only once, they set
 * injected, get the component from generatedComponent and pass this view, cast to CropBorderView,
 * to CropBorderViewInjector.inject. generatedComponent creates its ViewComponentManager lazily on
 * the first call and reuses it afterwards.
 */
package crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltCropBorderView extends View implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltCropBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // isInEditMode is true when layout tools render the view, so injection is skipped there.
        // The cast below requires every concrete subclass to be a CropBorderView, or it throws
        // ClassCastException.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((CropBorderViewInjector) generatedComponent()).inject((CropBorderView) this);
        }
    }

    // Creates the component manager on first use and returns its component.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public HiltCropBorderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((CropBorderViewInjector) generatedComponent()).inject((CropBorderView) this);
        }
    }
}
