/*
 * Sets up dependency injection for the settings preference fragment. A lazily created component
 * manager supplies the generated component, which injects the fragment on its first attach. The
 * view model factory is Hilt's fragment factory wrapped around the default one. Subclasses must be
 * PreferenceFragment instances, because the injection casts to that type.
 */
package preferences

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import preference.divider.DividedPreferenceFragment
import com.zenrolio.pdfscanner.feature.settings.preference.PreferenceFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import settings.nativead.PreferenceFragmentInjector

/**
 * The settings preference list's base: injected once on the first attach, and its view models come
 * from the component's factory.
 */
internal abstract class BasePreferenceFragment : DividedPreferenceFragment(), GeneratedComponentManager<Any> {

    private var injected = false

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag stops a fragment that is attached again, and so runs onAttach again, from being
        // injected twice.
        if (!injected) {
            injected = true
            val component = generatedComponent()
            (component as PreferenceFragmentInjector).injectSettingsPreferenceFragment(this as PreferenceFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
