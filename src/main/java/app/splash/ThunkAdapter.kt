package app.splash

import com.zenrolio.pdfscanner.main.MainActivity

// Closes the MainActivity; used as the callback that runs after the exit ad
class ThunkAdapter(private val receiver: Any, private val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        // The receiver must be the MainActivity; another type throws ClassCastException.
        (receiver as MainActivity).finish()
        return Unit
    }
}
