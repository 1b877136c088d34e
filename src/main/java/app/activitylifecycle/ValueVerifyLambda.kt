/*
 * With type 0 this callback only casts its argument to Activity. With any other type it treats the
 * argument as a String and sets DebugSettings.isUnlocked when every character matches the stored
 * encoded value.
 */
package app.activitylifecycle

import android.app.Activity
import com.zenrolio.foundation.android.debug.DebugSettings

class ValueVerifyLambda(val type: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        if (type == 0) {
            p1 as Activity
        } else {
            val input = p1 as String
            val expected = DebugSettings.encodedPassword
            if (input.length == expected.size) {
                // Every character xor-ed with the key byte must match the stored byte
                for (i in expected.indices) {
                    if ((input[i].code xor DebugSettings.passwordKey[i].toInt()).toByte() != expected[i]) {
                        // The first mismatched character returns early, so the flag keeps its
                        // previous value.
                        return
                    }
                }
                DebugSettings.isUnlocked = true
            }
        }
    }
}
