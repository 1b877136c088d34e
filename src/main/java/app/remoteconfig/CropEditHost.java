/*
 * Declares get and set access to a crop mode, an edit mode, a file and a page index, plus a
 * StateFlow of Integer page state for observers.
 */
package app.remoteconfig;

import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode;
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode;

import java.io.File;

import kotlinx.coroutines.flow.StateFlow;

public interface CropEditHost {
    CropMode getCropMode();

    EditMode getEditMode();

    File getFile();

    StateFlow<Integer> getPageState();

    void setCropMode(CropMode cropMode);

    void setEditMode(EditMode editMode);

    void setFile(File file);

    void setPageIndex(int i);

    int getPageIndex();
}
