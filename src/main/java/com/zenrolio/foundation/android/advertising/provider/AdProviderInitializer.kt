/*
 * Base class for androidx.startup initializers of ad providers. Startup calls create, which hands
 * the context to the subclass's configure. configure can then read manifest entries through the
 * two lookup helpers. Both helpers pass GET_META_DATA, so the info they return carries its
 * meta-data bundle.
 */
package com.zenrolio.foundation.android.advertising.provider

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Bundle
import androidx.startup.Initializer

public abstract class AdProviderInitializer : Initializer<Unit> {

    @Throws(PackageManager.NameNotFoundException::class)
    override fun create(context: Context) {
        configure(context)
    }

    /**
     * An empty list lets startup run this initializer without first running any other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @Throws(PackageManager.NameNotFoundException::class)
    public abstract fun configure(context: Context)

    // Looks up the manifest entry of the provider class T in this app's package
    public inline fun <reified T : Any> getProviderInfo(context: Context): ProviderInfo {
        val componentName = ComponentName(context.packageName, T::class.java.name)
        // Throws NameNotFoundException if no provider with this class name is declared in the
        // app's manifest.
        return context.packageManager.getProviderInfo(
            componentName,
            PackageManager.GET_META_DATA,
        )
    }

    @Throws(PackageManager.NameNotFoundException::class)
    public fun getManifestMetadata(context: Context): Bundle {
        return context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        ).metaData
    }
}
