package app.binding

import app.promo.PromoPreferences

// Kind 0 clears the cached binding of a FragmentViewBindingProperty; any other kind reads the promo detail.
internal class ViewBindingCallback(private val kind: Int, private val target: Any) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        if (kind == 0) {
            (target as FragmentViewBindingProperty<*, *>).binding = null
            // Returns Unit so the clearing branch still yields a value.
            Unit
        } else
            (target as PromoPreferences).promoDetail
}
