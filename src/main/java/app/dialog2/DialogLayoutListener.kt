package app.dialog2

import android.view.View
import android.view.ViewTreeObserver
import animations.SpringAnimations
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class DialogLayoutListener(
    private val view: View,
    private val state: InteractionDialog.AppearanceAnimation,
    private val dialog: InteractionDialog,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so this setup runs for a single layout pass. By then the dialog height
        // used below has been measured.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val reveal = when (state) {
            InteractionDialog.AppearanceAnimation.Fade -> {
                // Prepare the starting state
                view.alpha = 0f
                // Prepare the animation
                SpringAnimations.spring(view, o2.b_2.w).also { it.z.i = 1f }
            }
            InteractionDialog.AppearanceAnimation.SpringUp -> {
                // Prepare the starting state
                view.translationY = dialog.getDialogView().height.toFloat()
                // Prepare the animation
                SpringAnimations.spring(view, o2.b_2.m).also { it.z.i = 0f }
            }
        }
        reveal.f()

        // ConfettiLauncher is handed to doOnEnd for this reveal and itself returns early unless
        // confetti is enabled.
        SpringAnimations.doOnEnd(ConfettiLauncher(dialog), reveal)

        reveal.h()
    }
}
