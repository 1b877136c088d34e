/*
 * Gives subclasses the device SDK level, read once by reflection from Build.VERSION.SDK_INT.
 */
package app.version

import app.errors.SuppressingExceptionHandler

internal open class VersionCompat : SuppressingExceptionHandler() {
    protected object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val field = buildClass.getField("SDK_INT")
            field.get(null) as? Int
        } catch (e: Throwable) {
            null
        }.let {
            // Any reflection failure or non-positive value leaves sdkInt null.
            if (it != null && it > 0) it else null
        }
    }
}
