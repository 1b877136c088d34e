/*
 * Injection entry point that BaseBottomSheetFragment casts its generated component to on attach.
 */
package app.ui.bottomsheet;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet;

public interface BottomSheetInjector {
    void inject(SingleChoiceBottomSheet singleChoiceBottomSheet);
}
