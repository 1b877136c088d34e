/*
 * Builds a bottom-bar panel with four secondary support actions and one footer button, each bound
 * to one of the five stored callbacks. invoke either skips the body or runs a fixed sequence:
 * setup calls on the composer, the measure step, SecondaryActionList, ActionItemList, then the
 * closing calls. The closing calls D, F, D, D run only after both lists.
 */
package app.bottombar.actions

import H.O_2
import app.ui.buttons.ActionItem
import bottomactions.ActionItemList
import app.ui.buttons.BottomSecondaryAction
import bottomactions.SecondaryActionList
import j0.m_2
import r0.a1_2
import r0.k_2

/**
 * Jetpack Compose composable for displaying a list of support options.
 */

class SupportOptionsContent(
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val fourthAction: () -> Unit,
    val footerAction: () -> Unit,
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, changed: Int) {
        // The body is skipped only when the two lowest bits of changed are 0b10 and composer.p()
        // returns true. For example, changed = 2 qualifies, while 0 or 3 does not.
        if ((changed and 0b11) == 0b10 && composer.p()) {
            composer.t()
        } else {
            composer.e(-483455358)
            val background = C0.g_2.a_2.b
            val columnCenter = m_2.a(C0.b_2.a_2.i, composer)
            composer.e(-1323940314)
            val density = composer.B()
            val layoutDirection = composer.x()
            val updateDensity = androidx.compose.ui.node.c_2.a_2.b_4
            val measure = U0.A_2.a(background)
            // When composer.q() returns null, O4.b_2.f() runs and a NullPointerException ends the
            // call, so nothing below is reached.
            if (composer.q() == null) {
                O4.b_2.f()
                throw NullPointerException()
            }
            composer.o()
            if (composer.l()) {
                composer.s(updateDensity)
            } else {
                composer.z()
            }
            r0.c_2.f(androidx.compose.ui.node.c_2.a_2.e, columnCenter, composer)
            r0.c_2.f(androidx.compose.ui.node.c_2.a_2.d_4, layoutDirection, composer)
            val keyHashSetter = androidx.compose.ui.node.c_2.a_2.f
            // O_2.b runs only when composer.l() is true or composer.f() differs from density, so
            // an unchanged density is not set again.
            if (composer.l() || composer.f() != density) {
                O_2.b(density, composer, density, keyHashSetter)
            }
            measure.invoke(a1_2(composer), composer, 0)
            composer.e(2058660585)
            // List order fixes the order of the entries: feedback with the chat icon calls
            // firstAction, remove-ads with the star calls secondAction, add-on with the terminal
            // icon calls thirdAction, and backup/restore with the reply icon calls fourthAction.
            SecondaryActionList(
                listOf(
                    BottomSecondaryAction(
                        Mc.f_2.d(composer, R.string.settings_feedback_title),
                        a1.c_2.a(composer, R.drawable.chat_24px),
                        firstAction,
                    ),
                    BottomSecondaryAction(
                        Mc.f_2.d(composer, R.string.remove_ads_android_ios),
                        a1.c_2.a(composer, R.drawable.star_outline_24px),
                        secondAction,
                    ),
                    BottomSecondaryAction(
                        Mc.f_2.d(composer, R.string.settings_addon),
                        a1.c_2.a(composer, R.drawable.terminal_24px),
                        thirdAction,
                    ),
                    BottomSecondaryAction(
                        Mc.f_2.d(composer, R.string.backup_restore_title),
                        a1.c_2.a(composer, R.drawable.reply_24px),
                        fourthAction,
                    ),
                ),
                null,
                composer, 0b1000,  )
            // The footer holds one colourful donate button, with no icon, that calls footerAction.
            ActionItemList(
                listOf(
                    ActionItem.ColorfulButton(
                        Mc.f_2.d(composer, R.string.main_title_donate),
                        footerAction,
                    )
                ),
                null,
                composer, 0,)
            composer.D()
            composer.F()
            composer.D()
            composer.D()
        }
    }
}
