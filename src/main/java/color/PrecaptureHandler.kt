/*
 * Lets one target serve three interfaces, with each method casting it to the type it needs: a
 * UnaryFunction applied to a double, a PrecaptureController whose executor receives a task holding
 * the completer, or an EventListener passed with the call to Util.a.
 */
package color

import androidx.concurrent.futures.c_2
import camera.PrecaptureController
import com.applovin.impl.A2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import functions.UnaryFunction

class PrecaptureHandler constructor(target: Any) : DoubleTransform, c_2.c_3, EventListener.Factory {

    @JvmField
    val target = target

    override fun transform(v: Double): Double {
        val target = target as UnaryFunction<Double, Number>
        return target.invoke(v).toDouble()
    }

    override fun b(completer: c_2.a_2): Any {
        val target = target as PrecaptureController
        // Hand the completer to a task on the controller's executor
        target.executor.execute(A2(4, target, completer))
        return "triggerAePrecapture"
    }

    override fun create(call: Call): EventListener {
        val target = target as EventListener
        return Util.a(target, call)
    }
}
