/*
 * Defines content lambdas for action-bar buttons, each passed through y0.e_2.c with a fixed key.
 * The two stored ones fold the scope and selected flag into a dirty mask and pass the selected
 * bits on to gradientProgress or toggleIndicator. The four lambdas in init get a click handler
 * from the composer and hand it to a text button or an edged button.
 */
package app.ui2

import app.theme.AppColors
import app.theme.LocalAppColors
import r0.k_2

object ActionBarContent {

    val selectedEdgedButtonContent: y0.a_2 = y0.e_2.c(
        -328336488,
        { scope: j0.g_2, selected: Boolean, composer: k_2, mask: Int ->
            var dirty = mask
            // Bits 2 or 4 are set from composer.G(scope) only when the caller left both bits of 6
            // clear; otherwise the caller's bits stand.
            if (mask and 6 == 0) {
                dirty = (if (composer.G(scope)) 4 else 2) or mask
            }
            // Likewise, bits 16 or 32 record composer.c(selected), but only when 0x30 is clear in
            // the incoming mask.
            if (mask and 0x30 == 0) {
                dirty = dirty or (if (composer.c(selected)) 32 else 16)
            }
            // 0x93 keeps bits 1, 2, 16 and 128. For example, mask 128 with G and c both false
            // gives 128|2|16 = 146, and only then, if composer.p() is also true, does composer.t()
            // run instead of drawing.
            if (dirty and 0x93 == 146 && composer.p()) {
                composer.t()
            } else {
                // dirty shr 3 and 0xe moves the selected bits 16/32 down to 2/4. For example,
                // dirty 36 gives 36 shr 3 = 4, and 4 and 14 = 4.
                gradientProgress(
                    selected,
                    scope.b(C0.g_2.a_2.b),
                    0.0f,
                    composer,
                    dirty shr 3 and 0xe,
                    4
                )
            }
        },
        false,
    )

    /**
     * Uses the same masking as selectedEdgedButtonContent, but draws toggleIndicator.
     */
    val edgedButtonContent: y0.a_2 = y0.e_2.c(
        -1407455694,
        { scope: j0.g_2, selected: Boolean, composer: k_2, mask: Int ->
            var dirty = mask
            if (mask and 6 == 0) {
                dirty = (if (composer.G(scope)) 4 else 2) or mask
            }
            if (mask and 0x30 == 0) {
                dirty = dirty or (if (composer.c(selected)) 32 else 16)
            }
            if (dirty and 0x93 == 146 && composer.p()) {
                composer.t()
            } else {
                toggleIndicator(
                    selected,
                    scope.b(C0.g_2.a_2.b),
                    0.0f,
                    composer,
                    dirty shr 3 and 0xe,
                    4
                )
            }
        },
        false,
    )

    // The remaining content lambdas are built but not stored.
    init {
        // These lambdas check only the low two mask bits: a value of 2 with composer.p() true
        // takes the composer.t() branch.
        y0.e_2.c(
            745415817,
            { composer: k_2, mask: Int ->
                if (mask and 3 == 2 && composer.p()) {
                    composer.t()
                } else {
                    composer.e(1611734315)
                    // composer.f() returns either an object or the k_2.a_2.a sentinel. Only on the
                    // sentinel is a new EditClickHandler(0) built and passed to composer.A;
                    // otherwise the returned object is used as onClick.
                    var onClick = composer.f()
                    if (onClick === k_2.a_2.a) {
                        onClick = EditClickHandler(0)
                        composer.A(onClick)
                    }
                    composer.D()
                    textButton("Edit", onClick as () -> Unit, null, composer, 54, 4)
                }
            },
            false,
        )

        y0.e_2.c(
            -2120163485,
            { composer: k_2, mask: Int ->
                if (mask and 3 == 2 && composer.p()) {
                    composer.t()
                } else {
                    // Follows the same handler pattern, with ShareClickHandler and
                    // themedTextButton.
                    composer.e(-1175674772)
                    var onClick = composer.f()
                    if (onClick === k_2.a_2.a) {
                        onClick = ShareClickHandler(0)
                        composer.A(onClick)
                    }
                    composer.D()
                    themedTextButton("Share", onClick as () -> Unit, null, composer, 54, 4)
                }
            },
            false,
        )

        y0.e_2.c(
            -1330030030,
            { composer: k_2, mask: Int ->
                if (mask and 3 == 2 && composer.p()) {
                    composer.t()
                } else {
                    // The next lambda uses the same resource id; here the tint is the fixed
                    // H0.i0_2.d.
                    val painter = a1.c_2.a(composer, 2131231019)
                    val color = H0.i0_2.d
                    composer.e(331886125)
                    var onClick = composer.f()
                    if (onClick === k_2.a_2.a) {
                        onClick = IconClickHandler()
                        composer.A(onClick)
                    }
                    composer.D()
                    edgedToggleButton(painter, onClick as () -> Unit, null, 0.0f, color, composer, 24624, 12)
                }
            },
            false,
        )

        y0.e_2.c(
            -774824372,
            { composer: k_2, mask: Int ->
                if (mask and 3 == 2 && composer.p()) {
                    composer.t()
                } else {
                    val painter = a1.c_2.a(composer, 2131231019)
                    // The tint comes from the AppColors read from LocalAppColors, so it follows
                    // that object's primaryColor.
                    val color = (composer.E(LocalAppColors) as AppColors).primaryColor
                    composer.e(1839447086)
                    var onClick = composer.f()
                    if (onClick === k_2.a_2.a) {
                        onClick = TintedIconClickHandler()
                        composer.A(onClick)
                    }
                    composer.D()
                    edgedButton(painter, onClick as () -> Unit, null, 0.0f, color, composer, 48, 12)
                }
            },
            false,
        )
    }
}
