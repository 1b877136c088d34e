/*
 * Marks the given view as important for autofill through one static call.
 */
package platform.api;

import android.view.View;

public final class AutofillApi {
    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
