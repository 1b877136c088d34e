/*
 * Gathers one feedback submission at construction: the user's message, tags, rating, theme and
 * email, plus app, device, locale, installer and time details. toJson turns these into a
 * support-ticket request with a requester, subject, comment body and a list of id/value custom
 * fields. buildSummary turns the same data into a bracketed tag line followed by the message. Both
 * read the same fields, so the timestamp and other values are fixed when the object is built, not
 * when it is sent.
 */
package app.feedback

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.text.HtmlCompat
import app.R
import app.store2.PurchaseClient
import packages.PackageUtils
import com.zenrolio.foundation.android.ApplicationDelegateBase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

/**
 * An issueRes or rating of -1 means none was given. Each one is then left out of the tags and of
 * the optional fields.
 */
class FeedbackReport(
    context: Context,
    issueRes: Int = -1,
    messageBody: String = "",
    params: List<String>? = null,
    rating: Int = -1,
    themeName: String = "",
    email: String? = null,
) {
    private val message: String = messageBody
    private val tags: List<String>? = params
    private val rating: Int = rating
    private val theme: String = themeName
    val email: String? = email
    /**
     * Always read in English, whatever the device language, and with the HTML stripped. For
     * example "Ads are too loud today" becomes "AATL": words are split on runs of whitespace and
     * only the first four are used.
     */
    private val issueTitle: String = if (issueRes == -1) {
        ""
    } else {
        val config = Locale.ENGLISH
        val resources = context.resources
        val config2 = resources.configuration
        val config3 = Configuration(config2)
        config3.setLocale(config)
        val text = HtmlCompat.fromHtml(context.createConfigurationContext(config3).getString(issueRes), 0).toString()
        // initials of the first four words of the English issue text
        Regex("\\s+").split(text).take(4).map { it[0].uppercaseChar() }.joinToString("")
    }
    val versionName: String? = PackageUtils.getPackageInfo(context).versionName
    private val versionCode: Int = PackageUtils.getPackageInfo(context).versionCode
    /**
     * Any failure, or a label with no resource id (labelRes 0), leaves the label empty, so
     * building a report never throws here.
     */
    val appLabel: String = try {
        context.applicationInfo?.let {
            if (it.labelRes > 0) {
                try {
                    context.getString(it.labelRes)
                } catch (t: Throwable) {
                    ""
                }
            } else {
                ""
            }
        } ?: ""
    } catch (t: Throwable) {
        ""
    }
    private val deviceId: String = PackageUtils.getDeviceId(context)
    /**
     * Only the first, preferred locale of the configuration's list is reported.
     */
    private val locale: Locale = context.resources.configuration.locales[0]
    private val osVersion: String = Build.VERSION.RELEASE
    private val deviceModel: String = Build.MODEL
    private val manufacturer: String = Build.MANUFACTURER
    /**
     * From API 30 on, getInstallSourceInfo replaces getInstallerPackageName. A null result or any
     * exception gives an empty string, which removes the installer from both outputs.
     */
    private val installer: String = try {
        if (Build.VERSION.SDK_INT >= 30) {
            val installerPackageName = context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            installerPackageName ?: ""
        } else {
            val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
            installerPackageName ?: ""
        }
    } catch (e: Exception) {
        ""
    }
    /**
     * Pinned to Locale.US so digits and separators stay the same across devices. "hh" is a 12-hour
     * clock field.
     */
    private val timestamp: String = SimpleDateFormat("dd.M.yyyy, hh:mm:ss", Locale.US).format(Date())

    /**
     * Builds nested objects inside-out with run, where each block returns this. The result has the
     * shape request → requester, subject, comment.body and custom_fields.
     */
    @Throws(JSONException::class)
    fun toJson(): String {
        return JSONObject().run {
            put("request", JSONObject().run {
                put("requester", JSONObject().run {
                    // Name and email both hold the user's email, with the same fixed placeholder
                    // when none was given.
                    put("name", email ?: "noemail@company.example")
                    put("email", email ?: "noemail@company.example")
                    this
                })
                put("subject", "$appLabel - $versionName")
                put("comment", JSONObject().run {
                    put("body", message)
                    this
                })
                put("custom_fields", JSONArray().run {
                    put(JSONObject().run {
                        put("id", 26802633662748L)
                        put("value", "Android")
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26802572838044L)
                        put("value", deviceId)
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26787242235548L)
                        put("value", formatTags())
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26787194794012L)
                        put("value", TagFormatter.buildAbTestTags())
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26786896375964L)
                        put("value", locale.toString())
                        this
                    })
                    // The rating entry and the installer entry are added only when present, so the
                    // array has either 11, 12 or 13 entries.
                    if (rating != -1) {
                        put(JSONObject().run {
                            put("id", 26803856649244L)
                            put("value", rating.toString())
                            this
                        })
                    }
                    if (installer.length > 0) {
                        put(JSONObject().run {
                            put("id", 26786772557340L)
                            put("value", installer)
                            this
                        })
                    }
                    put(JSONObject().run {
                        put("id", 26095871363100L)
                        put("value", "Android ${Build.VERSION.RELEASE}")
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26095861536412L)
                        put("value", "${Build.MANUFACTURER} ${Build.MODEL}")
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26095832967836L)
                        put("value", versionName)
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26787006067612L)
                        // Same rule as the summary's feedback type: "RF" means a rating was given,
                        // "F" means plain feedback.
                        put("value", if (rating != -1) "RF" else "F")
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26787086120220L)
                        put("value", issueTitle)
                        this
                    })
                    put(JSONObject().run {
                        put("id", 26787147328540L)
                        // Maps the plan type by its ordinal: 0 and 4 give "Free", 1 gives "No
                        // ads", 2 and 3 give "Paid", and any other ordinal throws.
                        put("value", when (PurchaseClient.getInstance().status.getPlanType().ordinal) {
                            0 -> "Free"
                            1 -> "No ads"
                            2, 3 -> "Paid"
                            4 -> "Free"
                            else -> throw NoWhenBranchMatchedException()
                        })
                        this
                    })
                    this
                })
                this
            })
            this
        }.toString()
    }

    /**
     * A null or empty list gives "". Otherwise each tag is trimmed and wrapped in brackets, so ["
     * a ", "b"] becomes "[a][b]".
     */
    fun formatTags(): String {
        return tags?.takeIf { it.isNotEmpty() }?.joinToString("][", "[", "]") { it.trim() }.orEmpty()
    }

    /**
     * Fields that are absent add nothing to the tag line. The header string comes from the
     * application instance, not the constructor's context.
     */
    fun buildSummary(): String {
        val header = ApplicationDelegateBase.getInstance().getString(R.string.feedback_report_summary_header)
        val installerTag = if (installer.length > 0) "[$installer]" else ""
        val appTags = TagFormatter.buildAbTestTags()
        // The braces stay in the output, so a theme named Dark gives "[T:{Dark}]".
        val themeTag = if (theme.length > 0) "[T:{$theme}]" else ""
        val feedbackType = if (rating != -1) "[RF]" else "[F]"
        val issueTag = if (issueTitle.length > 0) "[$issueTitle]" else ""
        val paramTags = formatTags()
        return "$header - [$versionName, $versionCode][Android $osVersion][$manufacturer $deviceModel]$installerTag[$timestamp][$locale]$appTags$themeTag$feedbackType$issueTag$paramTags \n ------------------------------ \n\n $message"
    }

    companion object Defaults
}
