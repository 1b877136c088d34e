/*
 * Defines the closed set of one-shot screen effects the list view model emits to the UI, and each
 * effect is also a Route. Effects without arguments are singleton objects whose equals, hashCode
 * and toString make them compare by type and print a short name. Effects that carry data are
 * classes; only PurchaseAdsFreeEffect defines value equality, and the rest compare by reference.
 * Because the interface is sealed, a when over it can be exhaustive, and any exhaustive when
 * without an else branch must handle a newly added subtype.
 */
package app.list

import android.net.Uri
import com.zenrolio.pdfscanner.commons.ui.base.events.Route as ViewCommand

sealed interface ScreenEffect : ViewCommand {
    /**
     * A singleton, so the type check in equals passes only for this same instance.
     */
    object CameraEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CameraEffect) {
                return false
            }
            return true
        }

        /**
         * Fixed constant not derived from any field. That is enough for the hashCode contract,
         * because the only equal value is the object itself.
         */
        override fun hashCode(): Int {
            return -447876117
        }

        override fun toString(): String {
            return "Camera"
        }
    }

    /**
     * Has no equals override, so two messages with the same text and ids are still distinct
     * effects. The ids are the selection at the moment the delete was tapped.
     */
    class ShowMessageEffect(val message: String, val ids: List<Long>) : ScreenEffect

    object EditEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EditEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 1170544720
        }

        override fun toString(): String {
            return "Edit"
        }
    }

    object FeedbackEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FeedbackEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -954137909
        }

        override fun toString(): String {
            return "Feedback"
        }
    }

    /**
     * Argument-free, like the other singleton effects, and printed as HideImport.
     */
    object HideImportEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HideImportEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 1604002125
        }

        override fun toString(): String {
            return "HideImport"
        }
    }

    object HideProgressEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HideProgressEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -1025923627
        }

        override fun toString(): String {
            return "HideProgress"
        }
    }

    object ImportEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ImportEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -264919957
        }

        override fun toString(): String {
            return "Import"
        }
    }

    object PageCropEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PageCropEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 96323845
        }

        override fun toString(): String {
            return "PageCrop"
        }
    }

    /**
     * Carries the document's android.net.Uri and compares by reference, like the other plain
     * classes here.
     */
    class OpenDocumentEffect(val documentUri: Uri) : ScreenEffect

    /**
     * The rationale is passed as an Int rather than as ready text.
     */
    class PermissionRationaleEffect(val rationale: Int) : ScreenEffect

    /**
     * Identifies a document by its Long id only.
     */
    class DocumentIdEffect(val documentId: Long) : ScreenEffect

    object PrivacyEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PrivacyEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -1863119998
        }

        override fun toString(): String {
            return "Privacy"
        }
    }

    /**
     * Unlike ShowMessageEffect, it carries text alone with no document ids.
     */
    class MessageEffect(val message: String) : ScreenEffect

    /**
     * The only data-carrying effect with value equality. Two instances built from the same context
     * string are equal and hash alike.
     */
    class PurchaseAdsFreeEffect(val context: String) : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PurchaseAdsFreeEffect) {
                return false
            }
            if (context != other.context) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return context.hashCode()
        }

        override fun toString(): String {
            return "PurchaseAdsFree(context=$context)"
        }
    }

    /**
     * Pairs the target document id with the name string to apply.
     */
    class RenameDocumentEffect(val documentId: Long, val name: String) : ScreenEffect

    object SettingsEffect : ScreenEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SettingsEffect) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 671994729
        }

        override fun toString(): String {
            return "Settings"
        }
    }

    /**
     * Sent by both the app-bar share, with all selected ids, and the history-item share, with a
     * one-element list.
     */
    class ShareDocumentsEffect(val documentIds: List<Long>) : ScreenEffect

    /**
     * Back with nothing left to close: the screen leaves the app.
     */
    object Back : ScreenEffect
}
