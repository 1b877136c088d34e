package app.images

import android.content.Context
import com.squareup.picasso.Picasso

/**
 * Builds the app's Picasso instance (the dependency graph keeps one).
 */
object PicassoFactory {
    @JvmStatic
    fun create(context: Context): Picasso = Picasso.Builder(context).build()
}
