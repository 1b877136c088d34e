/*
 * A sealed, parcelable choice between a new document and an existing one, each carrying the
 * documentId it refers to.
 */
package com.zenrolio.pdfscanner.commons.ui.navigation.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface EditMode : Parcelable {

    val documentId: Long

    @Parcelize
    data class NewDocument(override val documentId: Long) : EditMode

    @Parcelize
    data class EditDocument(override val documentId: Long) : EditMode
}
