/*
 * Base layout for the crop widget that injects its dependencies while being constructed: each
 * constructor asks generatedComponent for the component, casts it to CropViewInjector and passes
 * itself as a CropView, so any subclass other than CropView fails with ClassCastException.
 */
package app.crop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;

import layout.measure.ValueListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class CropViewBase extends ConstraintLayout implements ValueListener {

    public ViewComponentManager componentManager;

    public boolean injected;

    public CropViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in layout editor previews, where isInEditMode is true; the injected flag keeps
        // the two constructors from injecting twice.
        if (!isInEditMode() && !injected) {
            injected = true;
            ((CropViewInjector) generatedComponent()).injectCropView((CropView) this);
        }
    }

    public CropViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode() && !injected) {
            injected = true;
            ((CropViewInjector) generatedComponent()).injectCropView((CropView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created lazily on the first call, which is the constructor's injection step.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }

        return componentManager.generatedComponent();
    }
}
