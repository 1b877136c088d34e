/*
 * Parcelable crop-screen modes: a new document, or adding to or editing a page of an existing
 * document. The last two expose their document ID through DocumentIdProvider.
 */
package com.zenrolio.pdfscanner.commons.ui.navigation.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CropMode : Parcelable {

    sealed interface DocumentIdProvider {
        val documentId: Long
    }

    @Parcelize
    data object NewDocument : CropMode

    @Parcelize
    data class AddPage(override val documentId: Long) : CropMode, DocumentIdProvider

    @Parcelize
    data class EditPage(override val documentId: Long, val pageId: Long) : CropMode, DocumentIdProvider
}
