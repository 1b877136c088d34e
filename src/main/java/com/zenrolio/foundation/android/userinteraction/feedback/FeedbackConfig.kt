/*
 * Holds the settings of a feedback flow and moves them between Android components as a Parcelable.
 * The stages map ties each key, a string resource ID or -1 for the first stage, to a TitledStage
 * subclass. writeToParcel and CREATOR share one fixed field order, so a field added to one must be
 * added at the same place in the other. Builder assembles a standard set of stages from the issues
 * added to it and fills the remaining fields with fixed values.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import kotlinx.parcelize.parcelableCreator

/**
 * Default arguments apply only to direct construction; a config read back from a parcel takes
 * every value from the stream.
 */
data class FeedbackConfig(
    val stages: Map<Int, TitledStage>,
    val appEmail: String,
    val theme: Int,
    val isDarkTheme: Boolean?,
    val emailParams: List<String> = emptyList(),
    val rating: Int = -1,
    val purchaseConfig: PurchaseConfig? = null,
    val isSingleFeedbackStage: Boolean = false,
    val isVibrationEnabled: Boolean? = null,
    val isSoundEnabled: Boolean? = null,
    val openEmailDirectly: Boolean = false,
    val withBackToAppItem: Boolean = true,
    val forcePortraitOrientation: Boolean = true,
    val sendToZendesk: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The count lets the reader loop over exactly that many key and stage pairs; an empty
            // map writes only 0.
            writeInt(stages.size)
            stages.forEach { stage ->
                writeInt(stage.key)
                // writeParcelable records the stage's class name before its data, so the reader
                // can pick the right subclass creator.
                writeParcelable(stage.value, flags)
            }
            writeString(appEmail)
            writeInt(theme)

            // Takes two ints when set and one when null; see writeNullableBoolean.
            writeNullableBoolean(isDarkTheme)

            writeStringList(emailParams)
            writeInt(rating)
            // A presence flag is written first, then the fields inline with no class name. That is
            // why the reader calls PurchaseConfig's creator directly.
            if (purchaseConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                purchaseConfig.writeToParcel(this, flags)
            }

            // Plain booleans go out as 1 or 0, and any non-zero value is read back as true.
            writeInt(if (isSingleFeedbackStage) 1 else 0)

            writeNullableBoolean(isVibrationEnabled)
            writeNullableBoolean(isSoundEnabled)
            writeInt(if (openEmailDirectly) 1 else 0)
            writeInt(if (withBackToAppItem) 1 else 0)
            writeInt(if (forcePortraitOrientation) 1 else 0)
            writeInt(if (sendToZendesk) 1 else 0)
        }
    }

    companion object {
        // A nullable boolean is stored as a presence flag followed by the value
        private fun Parcel.readNullableBoolean(): Boolean? {
            // Reads the flag, then reads the value only if the flag was non-zero: 1,1 gives true,
            // 1,0 gives false, and 0 gives null after consuming one int.
            return if (readInt() != 0) readInt() != 0 else null
        }

        private fun Parcel.writeNullableBoolean(b: Boolean?) {
            if (b == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (b) 1 else 0)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackConfig> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FeedbackConfig {
                // Reads back in exactly the order writeToParcel wrote; a mismatch shifts every
                // later read.
                val stageCount = parcel.readInt()
                // Values are nullable because readParcelable returns a nullable result; the map is
                // cast to non-null stages at construction.
                val stages = mutableMapOf<Int, TitledStage?>()

                repeat(stageCount) {
                    stages[parcel.readInt()] =
                        parcel.readParcelable(FeedbackConfig::class.java.classLoader)
                }

                // The non-null assertion throws if the string slot holds null.
                val appEmail = parcel.readString()!!
                val theme = parcel.readInt()
                val isDarkTheme = parcel.readNullableBoolean()
                // Pairs with writeStringList; the assertion throws if a null list is read.
                val emailParams = parcel.createStringArrayList()!!
                val rating = parcel.readInt()
                val purchaseConfig = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<PurchaseConfig>().createFromParcel(this)
                    }
                }
                val isSingleFeedbackStage = parcel.readInt() != 0
                val isVibrationEnabled = parcel.readNullableBoolean()
                val isSoundEnabled = parcel.readNullableBoolean()
                val shouldOpenEmailDirectly = parcel.readInt() != 0
                val withBackToAppItem = parcel.readInt() != 0
                val forcePortraitOrientation = parcel.readInt() != 0
                val sendToZendesk = parcel.readInt() != 0

                return FeedbackConfig(
                    stages = stages as Map<Int, TitledStage>,
                    appEmail = appEmail,
                    theme = theme,
                    isDarkTheme = isDarkTheme,
                    emailParams = emailParams,
                    rating = rating,
                    purchaseConfig = purchaseConfig,
                    isSingleFeedbackStage = isSingleFeedbackStage,
                    isVibrationEnabled = isVibrationEnabled,
                    isSoundEnabled = isSoundEnabled,
                    openEmailDirectly = shouldOpenEmailDirectly,
                    withBackToAppItem = withBackToAppItem,
                    forcePortraitOrientation = forcePortraitOrientation,
                    sendToZendesk = sendToZendesk
                )
            }

            override fun newArray(size: Int): Array<FeedbackConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Collects issues, an email, an optional purchase config and a theme, then build() adds the
     * fixed menu stages and returns a config. emailParams, rating, withBackToAppItem and
     * forcePortraitOrientation have no setters, so each built config gets the values declared
     * here.
     */
    class Builder {

        private val stages = mutableMapOf<Int, TitledStage>()
        private val issueIds = mutableListOf<Int>()
        private var purchaseConfig: PurchaseConfig? = null
        private var appEmail: String = ""
        private var theme: Int = R.style.Theme_Dcfl_UserInteraction
        val emailParams: List<String> = emptyList()
        val rating: Int = -1
        val withBackToAppItem = true
        val forcePortraitOrientation = true

        fun setAppEmail(appEmail: String) {
            this.appEmail = appEmail
        }

        fun setPurchaseConfig(purchaseConfig: PurchaseConfig?) {
            this.purchaseConfig = purchaseConfig
        }

        /**
         * Records the ID twice: in order in issueIds, which becomes the issue question's item
         * list, and as a message-less IssueStage keyed by the same ID. A repeated ID appears twice
         * in the list but keeps one stage.
         */
        fun addIssue(@StringRes issueId: Int) {
            issueIds.add(issueId)
            stages[issueId] = IssueStage(issueId, null)
        }

        fun useAlternateTheme() {
            theme = R.style.Theme_Dcfl_UserInteraction_Alternate
        }

        fun build(): FeedbackConfig {
            // Drops the purchases issue unless a purchase config was set. For example,
            // addIssue(purchases) with no setPurchaseConfig leaves it out of the list, while its
            // IssueStage stays in the map.
            val issuesWithoutPurchase = issueIds.filter { issue ->
                issue != R.string.dcfl_user_interaction_feedback_item_issue_purchases
                        || purchaseConfig != null
            }

            // listOfNotNull removes the rating entry when the condition yields null; with rating
            // fixed at -1, the list holds all eight IDs in this order.
            val feedbackItems = listOfNotNull(
                R.string.dcfl_user_interaction_feedback_item_suggestions_for_app_improvement,
                R.string.dcfl_user_interaction_feedback_item_issues_questions_suggestions,
                R.string.dcfl_user_interaction_feedback_item_donations_feedback,
                R.string.dcfl_user_interaction_feedback_item_issue_user_input,
                R.string.dcfl_user_interaction_feedback_item_issue_purchases,
                if (rating == -1) R.string.dcfl_user_interaction_feedback_item_issue_rating else null,
                R.string.dcfl_user_interaction_feedback_item_new_feature,
                R.string.dcfl_user_interaction_feedback_item_another_issue
            )

            // The first stage is stored under the key -1
            stages[-1] =
                QuestionStage(R.string.dcfl_user_interaction_feedback_item_review, feedbackItems)
            // This key is the first root item; its stage lists the added issues that passed the
            // purchase filter.
            stages[R.string.dcfl_user_interaction_feedback_item_suggestions_for_app_improvement] =
                QuestionStage(
                    R.string.dcfl_user_interaction_feedback_item_issue_ui,
                    issuesWithoutPurchase
                )
            stages[R.string.dcfl_user_interaction_feedback_item_issues_questions_suggestions] =
                InputStage(R.string.dcfl_user_interaction_feedback_item_issues_questions_suggestions)
            stages[R.string.dcfl_user_interaction_feedback_item_donations_feedback] =
                InputStage(R.string.dcfl_user_interaction_feedback_item_crash)
            // This is assigned after addIssue, so an issue added under this same ID loses its
            // IssueStage and gets this InputStage instead.
            stages[R.string.dcfl_user_interaction_feedback_item_issue_user_input] =
                InputStage(R.string.dcfl_user_interaction_feedback_item_issue_user_input)
            stages[R.string.dcfl_user_interaction_feedback_item_new_feature] =
                InputStage(R.string.dcfl_user_interaction_feedback_item_review)
            stages[R.string.dcfl_user_interaction_feedback_item_another_issue] =
                InputStage(R.string.dcfl_user_interaction_feedback_item_another_issue)

            // isDarkTheme is left null, and the flags not named here keep their constructor
            // defaults.
            return FeedbackConfig(
                stages = stages,
                appEmail = appEmail,
                theme = theme,
                isDarkTheme = null,
                emailParams = emailParams,
                rating = rating,
                purchaseConfig = purchaseConfig,
                withBackToAppItem = withBackToAppItem,
                forcePortraitOrientation = forcePortraitOrientation,
            )
        }
    }
}
