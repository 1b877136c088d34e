/*
 * Callbacks the edit screen exposes: progress, messages, dialogs, the crop screen, the page index,
 * opening a document by id, and leaving.
 */
package app.edit;

import navigation.Navigator;

public interface EditScreen extends Navigator {
    void close();

    void hideProgress();

    void navigateBack();

    void openDocument(long documentId);

    void setPageIndex(int index);

    void showCropScreen();

    void showDiscardDialog();

    void showMessage(String message);

    void showProgress();

    void showSaveDialog();
}
