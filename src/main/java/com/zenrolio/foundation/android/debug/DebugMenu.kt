package com.zenrolio.foundation.android.debug

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import java.security.MessageDigest

/**
 * The registry behind the hidden debug menu. Parts of the app register their entries by category
 * at start; DebugMenuFragment turns the categories into a preference screen. The menu stays hidden
 * until it is enabled (drawer header taps and the code), and the enabled state is kept in the
 * default shared preferences, as are the switches' values under their keys.
 */
object DebugMenu {

    /**
     * A group of entries. A category that is not expanded shows its entries only after a tap on
     * the group.
     */
    data class Category(
        val title: String,
        val summary: String? = null,
        val expanded: Boolean = false,
    )

    /** Called with the activity showing the menu and the new value of a switch. */
    fun interface ChangeListener {
        fun onValueChanged(activity: FragmentActivity, newValue: Any)
    }

    /** Called with the activity showing the menu and the clicked preference. */
    fun interface ClickListener {
        fun onClick(activity: FragmentActivity, preference: Preference)
    }

    /** A ClickListener whose handler is named onPreferenceClick. */
    interface PreferenceClickListener : ClickListener {
        fun onPreferenceClick(activity: FragmentActivity, preference: Preference)

        override fun onClick(activity: FragmentActivity, preference: Preference) = onPreferenceClick(activity, preference)
    }

    /** A ClickListener whose handler is named onItemClick. */
    interface ItemClickListener : ClickListener {
        fun onItemClick(activity: FragmentActivity, preference: Preference)

        override fun onClick(activity: FragmentActivity, preference: Preference) = onItemClick(activity, preference)
    }

    /** A ChangeListener whose handler is named saveBooleanSetting. */
    interface OnValueChangedListener : ChangeListener {
        fun saveBooleanSetting(activity: FragmentActivity, value: Any)

        override fun onValueChanged(activity: FragmentActivity, newValue: Any) = saveBooleanSetting(activity, newValue)
    }

    /** A switch's listener that keeps its Boolean value under [key] in the default shared preferences. */
    open class SwitchSaver(private val key: String) : OnValueChangedListener {
        override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
            // Any value that is not a Boolean is ignored and nothing is stored.
            if (value is Boolean) PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, value).apply()
        }
    }

    /** Told when the menu is enabled or disabled. */
    fun interface StateListener {
        fun onDebugMenuStateChanged(enabled: Boolean)
    }

    /** Items of this category go onto the screen itself, without a header. */
    @JvmField
    val root = Category("")

    @JvmField
    val general = Category("General", expanded = true)

    @JvmField
    val startup = Category("Startup")

    @JvmField
    val ads = Category("Ads")

    @JvmField
    val locale = Category("Locale")

    @JvmField
    val deviceGroup = Category("Device")

    /** A/B test items. */
    @JvmField
    val EXPERIMENTS_CATEGORY = Category("A/B tests")

    @JvmField
    val CATEGORY_AB_TESTS = EXPERIMENTS_CATEGORY

    /** Registered items by category, in the order the categories were first used. */
    val categories: MutableMap<Category, MutableList<DebugItem>> = LinkedHashMap()

    val itemsByCategory: MutableMap<Category, MutableList<DebugItem>>
        get() = categories

    private val listeners = LinkedHashSet<StateListener>()

    private const val KEY_ENABLED = "DEBUG_MENU_ENABLED"

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())

    @JvmStatic
    fun isEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    /** The same as isEnabled(), for callers that read it as a property. */
    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean
        get() = isEnabled()

    /** Stores the state and tells the listeners, only when it changes. */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        if (isEnabled() == enabled) return
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
        for (listener in listeners.toList()) {
            listener.onDebugMenuStateChanged(enabled)
        }
    }

    @JvmStatic
    fun addListener(listener: StateListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    /** The "Emulate black friday" switch. */
    @JvmStatic
    val forceBlackFridayBanner: Boolean
        get() = preferences.getBoolean("DEBUG_MENU_BLACK_FRIDAY_EMULATED", false)

    /** Adds a clickable entry and returns it, so that it can be removed again. */
    @JvmStatic
    @JvmOverloads
    fun addText(
        category: Category,
        title: String,
        summary: String? = null,
        listener: ClickListener? = null,
    ): DebugItem.Text = DebugItem.Text(title, summary, listener).also { add(category, it) }

    /** Adds a switch whose value is stored under key. */
    @JvmStatic
    @JvmOverloads
    fun addSwitch(
        category: Category,
        title: String,
        summary: String? = null,
        key: String,
        listener: ChangeListener? = null,
    ): DebugItem.Switch = DebugItem.Switch(title, summary, key, listener).also { add(category, it) }

    /** The other names callers register clickable entries under. */
    @JvmStatic
    @JvmOverloads
    fun addItem(category: Category, title: String, summary: String? = null, listener: ClickListener? = null): DebugItem.Text =
        addText(category, title, summary, listener)

    @JvmStatic
    @JvmOverloads
    fun addPreference(category: Category, title: String, summary: String? = null, listener: ClickListener? = null): DebugItem.Text =
        addText(category, title, summary, listener)

    @JvmStatic
    fun createItem(category: Category, title: String, summary: String?, listener: ClickListener?): DebugItem.Text =
        addText(category, title, summary, listener)

    /** The other names callers register switches under. */
    @JvmStatic
    @JvmOverloads
    fun addSwitchPreference(
        category: Category,
        title: String,
        summary: String?,
        key: String,
        listener: ChangeListener? = null,
    ): DebugItem.Switch = addSwitch(category, title, summary, key, listener)

    /** A switch in the ads category. */
    @JvmStatic
    fun addToggle(title: String, key: String): DebugItem.Switch = addSwitch(ads, title, key = key)

    @JvmStatic
    fun removeItem(category: Category, item: DebugItem) {
        categories[category]?.remove(item)
    }

    private fun add(category: Category, item: DebugItem) {
        categories.getOrPut(category) { ArrayList() }.add(item)
    }

    /**
     * The id the ad SDKs know this device by in test mode: the upper-case MD5 of the device's
     * ANDROID_ID.
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getTestDeviceId(): String {
        val context: Context = ApplicationDelegateBase.getInstance()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
        return digest.joinToString("") { "%02X".format(it) }
    }
}
