package crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base view that builds a Hilt component and injects itself as a CropBorderView.
 */
public abstract class HiltCropBorderView extends View implements Cb.c_2 {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltCropBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Editors skip injection, and the flag is set first so injection happens at most once per
        // instance.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((CropBorderViewInjector) a()).inject((CropBorderView) this);
        }
    }

    // Creates the component manager on first use and returns its component.
    @Override
    public final Object a() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.a();
    }

    public HiltCropBorderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
