/*
 * These are the three display states of CropView: image loading, crop in progress, or ready with
 * corner coordinates.
 */
package com.zenrolio.pdfscanner.feature.crop.widget.crop

import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable

sealed interface CropViewUiState {

    data object ImageLoading : CropViewUiState

    data object CropInProgress : CropViewUiState

    class CropReady(val cropCoords: CropAreaParcelable) : CropViewUiState
}
