/*
 * Records a CoordinatorLayout's attribute data for a styleable array, using the caller's default
 * style attribute and no default style resource (0).
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorStyleSaver {

    public static void save(final CoordinatorLayout layout, final Context context, final int[] styleable, final AttributeSet attrs, final TypedArray typedArray, final int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }

}
