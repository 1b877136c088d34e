package app.dialog2

import android.view.View
import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class ConfettiLauncher(private val dialog: InteractionDialog) : Function0<Unit> {
    override fun invoke() {
        if (!dialog.getConfig().showConfetti) {
            return
        }
        val particleSystem = dialog.particleSystem.value as Bc.b_2
        val contentView: View = J1.a_2.a(dialog, android.R.id.content)
        val rootView = (contentView as ViewGroup).getChildAt(0)

        val location = particleSystem.a
        location.a = -50f
        // Depends on the root view already being laid out. For a width of 1080, b becomes 1130f.
        location.b = rootView.width + 50f
        location.c = -150f
        location.d = -150f

        val emitter = Cc.a_2()
        emitter.b = 400
        emitter.c = false

        // h is rebuilt on every invoke from the current fields and this emitter, replacing any
        // earlier value.
        particleSystem.h = Cc.c_2(
            particleSystem.a,
            particleSystem.b,
            particleSystem.g,
            particleSystem.d,
            particleSystem.e,
            particleSystem.c,
            particleSystem.f,
            emitter,
        )

        val konfettiView = particleSystem.i
        // The particle system is added to the view, then a redraw is requested so it is drawn.
        konfettiView.a.add(particleSystem)
        konfettiView.invalidate()
    }
}
