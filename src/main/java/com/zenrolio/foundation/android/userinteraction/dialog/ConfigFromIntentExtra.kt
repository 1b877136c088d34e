/*
 * Supplies an InteractionDialogConfig on demand by reading one extra from the activity's current
 * intent. Each call first requires the key to be present. It then walks a fixed list of value
 * types, reads the extra with the accessor for the first type that InteractionDialogConfig's class
 * can be assigned to, and casts the result back to InteractionDialogConfig. That class never
 * changes, so every call takes the same branch.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import checks.CropMapper
import content.ParcelableExtras
import serialization.SerializableExtras
import util.intent.IntentExtras

/**
 * Reads the [InteractionDialogConfig] stored in the activity's intent extras.
 *
 * @param activity The activity that contains the intent extras.
 * @param key The key of the extra that contains the [InteractionDialogConfig].
 */
public class ConfigFromIntentExtra(
    private val activity: Activity,
    private val key: String,
) : () -> InteractionDialogConfig {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): InteractionDialogConfig {
        val intent = activity.intent
        // check throws IllegalStateException with this message when the key is absent, so the
        // typed readers below only run for a present key. A present key holding a different type
        // still yields the reader's default, such as false or 0.
        check(intent.hasExtra(key)) { "Intent does not contain a value with the key: $key." }
        // Branches are tried from top to bottom and the first match wins. The value is then cast
        // to InteractionDialogConfig, so a null from a nullable reader such as
        // getCharSequenceExtra fails that cast.
        return when {
            Boolean::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getBooleanExtra(key, false)
            }
            Byte::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getByteExtra(key, 0)
            }
            Short::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getShortExtra(key, 0)
            }
            Char::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getCharExtra(key, ' ')
            }
            Int::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getIntExtra(key, 0)
            }
            Long::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getLongExtra(key, 0L)
            }
            Float::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getFloatExtra(key, 0f)
            }
            Double::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getDoubleExtra(key, 0.0)
            }
            String::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                IntentExtras.getRequiredString(intent, key)
            }
            // This branch comes after String because a String is also a CharSequence, so a type
            // matching both is read with getRequiredString.
            CharSequence::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getCharSequenceExtra(key)
            }
            // Checked before Serializable, so a type that implements both interfaces is read as a
            // Parcelable.
            Parcelable::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                ParcelableExtras.getParcelable(intent, key, Parcelable::class.java)
            }
            java.io.Serializable::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                // On API 33 and later the read goes through SerializableExtras, and older versions
                // use the deprecated untyped getSerializableExtra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SerializableExtras.getSerializable(intent, key)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(key)
                }
            }
            Bundle::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getBundleExtra(key)
            }
            BooleanArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getBooleanArrayExtra(key)
            }
            ByteArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getByteArrayExtra(key)
            }
            CharArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getCharArrayExtra(key)
            }
            DoubleArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getDoubleArrayExtra(key)
            }
            FloatArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getFloatArrayExtra(key)
            }
            IntArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getIntArrayExtra(key)
            }
            LongArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getLongArrayExtra(key)
            }
            ShortArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java) -> {
                intent.getShortArrayExtra(key)
            }
            else -> {
                // Reached when InteractionDialogConfig matches none of the listed types.
                CropMapper.fail("Illegal value type ${InteractionDialogConfig::class.java} for key \"$key\"")
            }
        } as InteractionDialogConfig
    }
}
