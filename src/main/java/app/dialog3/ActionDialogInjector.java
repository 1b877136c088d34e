/*
 * The single injection entry point that the ActionDialog base casts its component to.
 */
package app.dialog3;

import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog;

public interface ActionDialogInjector {
    void injectMembers(ActionDialog actionDialog);
}
