/*
 * Wraps every activity's base context in the locale named by LocaleContextWrapper.language and
 * turns on edge-to-edge layout with transparent system bars. attachBaseContext applies the locale
 * before the activity is attached. Each setContentView overload calls goEdgeToEdge before passing
 * the content on, so subclasses get the bar styling without calling it themselves. Subclasses can
 * turn off the locale step through shouldOverrideLocale or replace the bar logic by overriding
 * goEdgeToEdge.
 */
package com.zenrolio.foundation.android

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import app.store2.PurchaseClient
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import localization.LocaleContextWrapper
import java.util.Locale

abstract class BaseActivity : CompatActivity {


    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * This runs before super.attachBaseContext so the activity's resources resolve with the chosen
     * locale. When the override is off or no language is set, the original context is passed
     * through unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        var newBase = newBase
        if (shouldOverrideLocale() && LocaleContextWrapper.language != null) {
            val configuration = newBase.resources.configuration
            // Locale("zh_cn") would read the whole string as a language code, so the two region
            // forms are compared in lowercase and mapped to the SIMPLIFIED_CHINESE and
            // TRADITIONAL_CHINESE constants. Any other value, such as "de", is used as a plain
            // language.
            var locale: Locale = Locale(LocaleContextWrapper.language!!)
            if (LocaleContextWrapper.language!!.lowercase(Locale.getDefault()).equals("zh_cn")) {
                locale = Locale.SIMPLIFIED_CHINESE
            } else if (LocaleContextWrapper.language!!.lowercase(Locale.getDefault())
                    .equals("zh_tw")
            ) {
                locale = Locale.TRADITIONAL_CHINESE
            }
            // The JVM default is set too, so code that formats with Locale.getDefault() matches
            // the resources.
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            newBase.resources.updateConfiguration(configuration, newBase.resources.displayMetrics)
            val context = newBase.createConfigurationContext(configuration)
            newBase = LocaleContextWrapper(context)
        }
        super.attachBaseContext(newBase)
    }

    open fun shouldOverrideLocale(): Boolean {
        return true
    }

    open fun isDarkTheme(): Boolean {
        // uiMode is masked down to its night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both count as light.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    open fun goEdgeToEdge(){
        // The same bar style is used for the status bar and the navigation bar
        val barStyle = if (isDarkTheme()) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        }
        enableEdgeToEdge(
            barStyle,
            barStyle
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        PurchaseClient.instance?.client


    }
    /**
     * Edge-to-edge is enabled before the layout is inflated and attached; the two overloads below
     * do the same.
     */
    override fun setContentView(layoutResID: Int) {
        goEdgeToEdge()
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?) {

        goEdgeToEdge()
        super.setContentView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        goEdgeToEdge()
        super.setContentView(view, params)
    }
}
