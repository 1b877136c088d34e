package app.fonts

import android.content.Context
import android.graphics.Typeface

/**
 * A font family of the app's texts, by its system family name and style.
 */
class FontFamily(val familyName: String, val style: Int)

object FontFamilies {
    val title = FontFamily("sans-serif-medium", Typeface.NORMAL)
    val label = FontFamily("sans-serif", Typeface.NORMAL)
}

fun loadTypeface(context: Context, family: FontFamily): Typeface = Typeface.create(family.familyName, family.style)
