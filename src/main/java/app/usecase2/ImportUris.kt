/*
 * Declares the use case for importing a list of Uris, typed by Params and List<File>.
 */
package app.usecase2

import android.net.Uri
import java.io.File

interface ImportUris: UseCase<ImportUris.Params, List<File>> {
    data class Params(
        val uris: List<Uri>,
    )
}
