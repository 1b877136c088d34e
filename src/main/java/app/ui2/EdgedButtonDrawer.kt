/*
 * Draws an edged button on a J0.d_2 canvas when invoked as a function. brush is drawn first, then
 * the packed color is wrapped in l1_2 and drawn with a J0.h_2 of strokeWidth. After an
 * innerPadding shift come innerColor and an optional gradient border. The shifts follow the same
 * order and are undone in reverse, as in EdgedButtonBorderDrawer.
 */
package app.ui2

import H0.X_2
import H0.l1_2
import java.util.Arrays

public class EdgedButtonDrawer(
    @JvmField val strokeWidth: Float,
    @JvmField val brush: X_2,
    @JvmField val color: Long,
    @JvmField val innerPadding: Float,
    @JvmField val innerColor: Long,
    @JvmField val hasBorder: Boolean,
    @JvmField val borderWidth: Float,
    @JvmField val gradientColors: Array<Fb.l_2<Float, H0.i0_2>>,
) : (J0.d_2) -> Unit {
    override fun invoke(canvas: J0.d_2) {
        val v0 = canvas.v0(strokeWidth)
        // Inset by half the stroke width so the outline stays inside the canvas.
        val f = v0 * 0.5f
        canvas.z0().a.b(f, f, f, f)
        J0.d_2.t0(canvas, brush, 0L, 0L, Db.c_2.a(1000f, 1000f), null, 246)
        // Only this call and the border pass a J0.h_2 of the scaled width; the other calls pass
        // null.
        J0.d_2.t0(
            canvas, l1_2(color, null), 0L, 0L, Db.c_2.a(1000f, 1000f), J0.h_2(
                canvas.v0(strokeWidth), 0.0f, 0, 0, null, 30, null
            ), 214
        )
        val v1 = canvas.v0(innerPadding)
        canvas.z0().a.b(v1, v1, v1, v1)
        J0.d_2.t0(canvas, l1_2(innerColor, null), 0L, 0L, Db.c_2.a(1000f, 1000f), null, 246)
        if (hasBorder) {
            val f1 = canvas.v0(borderWidth) * 0.5f
            canvas.z0().a.b(f1, f1, f1, f1)
            // Only the first two gradientColors are used; Arrays.copyOf pads a shorter array with
            // null.
            J0.d_2.t0(
                canvas, X_2.a_2.a(
                    X_2.a,
                    Arrays.copyOf(gradientColors, 2)
                ), 0L, 0L, Db.c_2.a(1000f, 1000f), J0.h_2(
                    canvas.v0(borderWidth), 0.0f, 0, 0, null, 30, null
                ), 214
            )
            // Undoing the border shift here keeps the final two undo steps balanced whether or not
            // hasBorder is set.
            canvas.z0().a.b(-f1, -f1, -f1, -f1)
        }
        // Restore the insets in reverse order.
        canvas.z0().a.b(-v1, -v1, -v1, -v1)
        canvas.z0().a.b(-f, -f, -f, -f)
    }
}
