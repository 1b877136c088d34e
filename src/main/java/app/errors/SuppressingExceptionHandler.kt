/*
 * Records one throwable as suppressed by another, choosing the route by the platform API level,
 * which is read once and reflectively when SdkVersionHolder is first used.
 */
package app.errors

import app.exceptions.ThrowableSuppressor

open class SuppressingExceptionHandler : ThrowableSuppressor(){
final override fun addSuppressed(cause:Throwable,exception:Throwable){
val sdkInt:Int?=SdkVersionHolder.sdkInt
if(sdkInt!=null&&sdkInt<19){
super.addSuppressed(cause,exception)
return
}
cause.addSuppressed(exception)
}
object  SdkVersionHolder {
    val sdkInt:Int?

    init {
        // Read reflectively so this also works where android.os.Build is not available
        val version:Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e:Throwable) {
            null
        }
        // A missing, non-integer or non-positive SDK_INT leaves sdkInt null, which sends
        // addSuppressed straight to Throwable.addSuppressed.
        sdkInt = if (version != null && version > 0) version else null
    }
}
}
