package app.core.utils

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Registers a launcher that lets the user pick a folder (a document tree) with the given callback.
 *
 * @param callback The callback to be invoked with the picked folder, or null when none was picked.
 * @return The registered activity result launcher.
 */
fun Fragment.registerOpenDocumentTreeLauncher(callback: (Uri?) -> Unit) =
    registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), callback)

/**
 * Registers a launcher that lets the user pick one document with the given callback.
 *
 * @param callback The callback function to be invoked with the picked document, or null.
 * @return The registered launcher.
 */
fun Fragment.registerOpenDocumentLauncher(callback: (Uri?) -> Unit) =
    registerForActivityResult(ActivityResultContracts.OpenDocument(), callback)

/**
 * Registers a launcher that lets the user pick several documents with the given callback.
 *
 * @param callback The callback function to be invoked with the picked documents.
 * @return The registered launcher.
 */
fun Fragment.registerOpenMultipleDocumentsLauncher(callback: (List<Uri>) -> Unit) =
    registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), callback)
