/*
 * Builds one of two objects, chosen by index. Index 0 adds a single w2.e_2 entry for
 * SubscriptionViewModel, created by a ViewModelCreator bound to the fragment, and passes all
 * entries to w2.b_2. Any other index calls FirebaseSessionsComponent.MainModule.Companion.b with
 * the target as a Context.
 */
package app.subscription

import android.content.Context
import app.factory.ViewModelCreator
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.google.firebase.sessions.FirebaseSessionsComponent

class SubscriptionComponentFactory(
    val target: Any?,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val builder = w2.c_2()
                val initializer = ViewModelCreator(target as SubscriptionFragment, 1)
                builder.a.add(w2.e_2(SubscriptionViewModel::class.java, initializer))
                w2.b_2(*builder.a.toTypedArray())
            }
            else -> FirebaseSessionsComponent.MainModule.Companion.b(target as Context)
        }
    }
}
