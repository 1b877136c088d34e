/*
 * Draws an edged button in layers on a J0.d_2 canvas when invoked as a function. outerBrush is
 * drawn twice, the second time with a J0.h_2 built from outerWidth, then innerBrush after a shift
 * by innerInset, then an innerColors gradient and an optional borderColors gradient. Each shift
 * goes through canvas.z0().a.b and is undone in reverse before returning.
 */
package app.ui2

import H0.X_2
import java.util.Arrays

public class EdgedButtonBorderDrawer(
    @JvmField val outerWidth: Float,
    @JvmField val outerBrush: X_2,
    @JvmField val innerBrush: X_2,
    @JvmField val innerInset: Float,
    @JvmField val innerColors: Array<Fb.l_2<Float, H0.i0_2>>,
    @JvmField val hasBorder: Boolean,
    @JvmField val borderWidth: Float,
    @JvmField val borderColors: Array<Fb.l_2<Float, H0.i0_2>>,
) : (J0.d_2) -> Unit {
    override fun invoke(canvas: J0.d_2) {
        val v0 = canvas.v0(outerWidth)
        // Inset by half the stroke width so the outline stays inside the canvas.
        val f = v0 * 0.5f
        canvas.z0().a.b(f, f, f, f)
        J0.d_2.t0(canvas, outerBrush, 0L, 0L, Db.c_2.a(1000f, 1000f), null, 246)
        J0.d_2.t0(
            canvas, innerBrush, 0L, 0L, Db.c_2.a(1000f, 1000f), J0.h_2(
                canvas.v0(outerWidth), 0.0f, 0, 0, null, 30, null
            ), 214
        )
        val v1 = canvas.v0(innerInset)
        canvas.z0().a.b(v1, v1, v1, v1)
        // Arrays.copyOf keeps only the first two entries and pads with null: three colors draw
        // only two, and one color leaves a null second slot.
        J0.d_2.t0(
            canvas,
            X_2.a_2.a(
                X_2.a,
                Arrays.copyOf(innerColors, 2)
            ), 0L, 0L, Db.c_2.a(1000f, 1000f), null, 246
        )
        if (hasBorder) {
            val f1 = canvas.v0(borderWidth) * 0.5f
            // The border shift is undone inside this branch, so the later undo steps match whether
            // or not hasBorder is set.
            canvas.z0().a.b(f1, f1, f1, f1)
            J0.d_2.t0(
                canvas, X_2.a_2.a(
                    X_2.a,
                    Arrays.copyOf(borderColors, 2)
                ), 0L, 0L, Db.c_2.a(1000f, 1000f), J0.h_2(
                    canvas.v0(borderWidth), 0.0f, 0, 0, null, 30, null
                ), 214
            )
            // Every positive shift has a matching negative one, so the canvas ends with its
            // original bounds; any new shift needs its own undo.
            canvas.z0().a.b(-f1, -f1, -f1, -f1)
        }
        // Restore the insets in reverse order.
        canvas.z0().a.b(-v1, -v1, -v1, -v1)
        canvas.z0().a.b(-f, -f, -f, -f)
    }
}
