/*
 * Records a CoordinatorLayout's attribute data for a styleable array, with no default style
 * attribute (0) and a fixed default style resource.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorStyleDefaults {

    public static void applyDefaults(final CoordinatorLayout layout, final Context context, final int[] styleable, final AttributeSet attrs, final TypedArray typedArray) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, 2132018499);
    }

}
