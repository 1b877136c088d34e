/*
 * Plays the rating screen's intro. After 600 ms it starts one child coroutine per star, and each
 * one runs that star's ripple sequence with its index. coroutineScope waits until all of them
 * finish. It then pauses 300 ms and starts a 300 ms fade of every tinted image to alpha 0,
 * returning without waiting for that fade.
 */
package app.rating

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IntroAnimationCoroutine(
    private val screen: EmpowerRatingScreen
) {

    suspend fun invokeSuspend() {
        delay(600)

        // Waits until every star has finished its own animation
        coroutineScope {
            // Sibling coroutines run their stars at the same time, and this call suspends until
            // the slowest one completes.
            StarsFadeCoroutine(screen).run(this)
        }

        delay(300)

        with(EmpowerRatingScreen) {
            screen.starViews.forEach {
                it.tintedImage.animate().setDuration(300).alpha(0f)
            }
        }
    }

    private class StarsFadeCoroutine(
        private val screen: EmpowerRatingScreen
    ) {
        fun run(scope: CoroutineScope) {
            with(EmpowerRatingScreen) {
                screen.starViews.forEachIndexed { index, view ->
                    scope.launch {
                        // The star index goes to playRippleSequence.
                        StarFadeCoroutine(view, index).run()
                    }
                }
            }
        }

        private class StarFadeCoroutine(
            private val view: StarView,
            private val index: Int
        ) {
            suspend fun run() {
                view.playRippleSequence(index)
            }
        }
    }
}
