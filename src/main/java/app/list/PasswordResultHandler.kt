/*
 * Fragment-result callback that reads the entered password and the document uri from the result
 * bundle and passes them to the view model's onOpenConfirmed.
 */
package app.list

import android.net.Uri
import android.os.Bundle
import app.bundle.getRequiredBundle
import app.list.ListFragment.Companion.KEY_RESULT_PASSWORD
import app.list.ListFragment.Companion.KEY_RESULT_PASSWORD_URI
import app.bundle.getRequiredString

internal class PasswordResultHandler(private val listFragment: ListFragment) :
    Function2<String, Bundle, Unit> {

    override fun invoke(key: String, result: Bundle) {
        val password = result.getRequiredString(KEY_RESULT_PASSWORD)
        // The uri is read from the bundle that getRequiredBundle returns, and requireNotNull
        // throws IllegalArgumentException if it is absent.
        val uri = requireNotNull(result.getRequiredBundle().getParcelable<Uri>(KEY_RESULT_PASSWORD_URI))
        listFragment.viewModel.onOpenConfirmed(password, uri)
    }
}
