/*
 * Builds the follow-up offer dialog's view from the bundle in the dialog config. The offer,
 * product offering, subscription config and show timestamp are read from it, and a missing
 * parcelable throws through error(). The layout is inflated in the offer's theme, and the title,
 * description and price texts are filled per offer kind. Highlight colour and font spans are
 * placed by searching the formatted strings for the discount value, the free-trial phrase or the
 * price. Finally the buttons get their listeners, and a FollowupResultListener is registered on
 * PurchaseClient for this dialog.
 */
package followup

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import bundle.getRequiredLong
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import dialog.DialogCallback
import dialog.DialogContentFactory
import pricing.DiscountPricing
import subscription.ui.PriceFormatter
import app.store2.PurchaseClient
import typeface.TypefaceSpan
import theme.ThemeAttributes
import typeface.FontFamilies
import typeface.FontLoader
import java.text.NumberFormat

class FollowupDialogContent : DialogContentFactory {

    override fun createView(config: InteractionDialogConfig, dialog: InteractionDialog, callback: DialogCallback): View {
        val args = config.extras

        val offer = BundleCompat.getParcelable(args, "offer", FollowupOffer::class.java)
            ?: error("Bundle does not contain a parcelable value with the key: offer.")
        val productDetails = BundleCompat.getParcelable(args, "product", SubscriptionViewModel.ProductOffering::class.java)
            ?: error("Bundle does not contain a parcelable value with the key: product.")
        val subscriptionConfig = BundleCompat.getParcelable(args, "subscription_config", SubscriptionConfig::class.java)
            ?: error("Bundle does not contain a parcelable value with the key: subscription_config.")
        // The timestamp is not used for layout; it only travels into FollowupClickListener to
        // measure the time until the upgrade tap.
        val showTime = args.getRequiredLong("subscription_show_time")

        val themeResId = offer.themeResId
        // All strings, colours, fonts and drawables below are resolved through themedContext, so
        // they follow the offer's theme rather than the dialog's own.
        val themedContext = ContextThemeWrapper(dialog, themeResId)

        // With a null parent, the inflated root's layout params are not applied until the caller
        // attaches the view.
        val contentView = LayoutInflater.from(themedContext).inflate(R.layout.userinteraction_component_followup_dialogcontent, null)

        val dialogIcon = contentView.findViewById<ImageView>(R.id.image)
        dialogIcon.setImageDrawable(K1.a_2.getDrawable(themedContext, offer.imageResId))

        if (offer is FollowupOffer.Discount) {
            contentView.findViewById<View>(R.id.token_container).visibility = View.GONE
        }

        val title = contentView.findViewById<TextView>(R.id.title)
        // Discount titles take the discount percent as a format argument; extended-trial titles
        // are used without arguments.
        title.text = when (offer) {
            is FollowupOffer.ExtendedTrial -> themedContext.getString(offer.titleResId)
            is FollowupOffer.Discount -> themedContext.getString(offer.titleResId, offer.discountPercent)
        }

        val tokens = contentView.findViewById<TextView>(R.id.tokens)
        // Text plus the start and end of the highlighted part
        val spanInfo = when (offer) {
            is FollowupOffer.Discount -> {
                // Example: with discountPercent 30 and a description such as "Save 30% today", the
                // number is searched in its default-locale NumberFormat form "30". The highlight
                // then runs from that position to the end of the string, covering "30% today".
                val fullString = themedContext.getString(
                    offer.descriptionResId,
                    offer.discountPercent
                )
                val value = NumberFormat.getInstance().format(offer.discountPercent)
                val start = fullString.indexOf(value)
                val end = fullString.length
                Triple(fullString, start, end)
            }

            is FollowupOffer.ExtendedTrial -> {
                // The plural form is chosen by trialDays, and trialDays is also passed as the
                // format argument; for example, 7 selects the form for 7 and inserts 7 into it.
                val free = themedContext.resources.getQuantityString(
                    R.plurals.userinteraction_redist_free_plural,
                    productDetails.trialDays,
                    productDetails.trialDays
                )
                // The description is formatted with the free-trial phrase, and the highlight spans
                // exactly that phrase, from its first occurrence to its end.
                val fullString = themedContext.getString(offer.descriptionResId).format(free)
                val start = fullString.indexOf(free)
                val end = fullString.indexOf(free) + free.length
                Triple(fullString, start, end)
            }
        }

        val spannable = SpannableString(spanInfo.first)
        // The colour and typeface spans share the same start and end, so the highlighted part
        // changes colour and font together; both come from the themed context's attributes.
        val spanColor = ThemeAttributes.getColor(themedContext, R.attr.mt6_highlighting)
        val colorSpan = ForegroundColorSpan(spanColor)
        spannable.setSpan(colorSpan, spanInfo.second, spanInfo.third, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val font = ThemeAttributes.getTypeface(themedContext, R.attr.mt6_highlightFont)
        val spannableFont = FontLoader.load(themedContext, font, FontFamilies.regular)
        val textFont = TypefaceSpan(spannableFont)
        spannable.setSpan(textFont, spanInfo.second, spanInfo.third, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tokens.text = spannable

        val priceText = contentView.findViewById<TextView>(R.id.price)
        val price = productDetails.price
        priceText.text = when (offer) {
            is FollowupOffer.Discount -> {
                // The pre-discount price is derived from the percent, the numeric amount and the
                // formatted current price, and orEmpty replaces a null result. The coloured text
                // puts the old price first, then a space, then the current price.
                val priceBeforeDiscount = DiscountPricing.getPriceBeforeDiscount(offer.discountPercent, productDetails.priceAmount, price).orEmpty()
                val formattedPrice = PriceFormatter.formatPriceText(
                    context = themedContext,
                    uncoloredText = offer.product.period,
                    coloredText = "$priceBeforeDiscount $price",
                    details = null,
                    showSmallPrice = false,
                    trialPeriodDays = productDetails.trialDays,
                    false
                )
                SpannableString(formattedPrice).apply {
                    // Only the current price gets the highlight colour and font; the old price is
                    // handled separately below.
                    val priceStart = formattedPrice.indexOf(price)
                    val priceEnd = priceStart + price.length
                    setSpan(
                        ForegroundColorSpan(ThemeAttributes.getColor(themedContext, R.attr.mt6_highlighting)),
                        priceStart,
                        priceEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val priceFont = ThemeAttributes.getTypeface(themedContext, R.attr.mt6_highlightFont)
                    val loadedFont = FontLoader.load(themedContext, priceFont, FontFamilies.regular)
                    val boldFont = TypefaceSpan(loadedFont)
                    setSpan(
                        boldFont,
                        priceStart,
                        priceEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The strikethrough is added only when indexOf finds the old price in the
                    // formatted text; otherwise only the current-price highlight remains.
                    val strikeStart = formattedPrice.indexOf(priceBeforeDiscount)
                    if (strikeStart != -1) {
                        val strikeEnd = strikeStart + priceBeforeDiscount.length
                        setSpan(
                            StrikethroughSpan(),
                            strikeStart,
                            strikeEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            is FollowupOffer.ExtendedTrial -> {
                PriceFormatter.formatPriceText(
                    context = themedContext,
                    uncoloredText = offer.product.period,
                    coloredText = price,
                    details = null,
                    showSmallPrice = false,
                    trialPeriodDays = productDetails.trialDays,
                    false
                ).let { formattedPrice ->
                    if (productDetails.trialDays > 0) {
                        val spannable = SpannableString(formattedPrice)
                        // Highlight the text up to the language's comma
                        val priceEnd = formattedPrice.indexOf(
                            when (themedContext.resources.configuration.locales[0].language.lowercase()) {
                                "ja" -> '、'
                                "zh" -> '，'
                                "fa" -> '،'
                                else -> ','
                            }
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(ThemeAttributes.getColor(themedContext, R.attr.mt6_highlighting)),
                            0,
                            priceEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val priceFont = ThemeAttributes.getTypeface(themedContext, R.attr.mt6_highlightFont)
                        val spannableFont = FontLoader.load(themedContext, priceFont, FontFamilies.regular)
                        val textFont = TypefaceSpan(spannableFont)
                        spannable.setSpan(
                            textFont,
                            0,
                            priceEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable
                    } else {
                        formattedPrice
                    }
                }
            }
        }

        val upgradeBtn = contentView.findViewById<RedistButton>(R.id.btnUpgrade)
        upgradeBtn.text = themedContext.getString(offer.upgradeButtonTextResId)
        // Each created view gets its own listener, capturing this call's callback, dialog, offer,
        // show time and config.
        upgradeBtn.setOnClickListener(
            FollowupClickListener(
                callback = callback,
                dialog = dialog,
                offer = offer,
                showTime = showTime,
                config = subscriptionConfig
            )
        )

        val closeButton = contentView.findViewById<RedistButton>(R.id.btnClose)
        closeButton.text = themedContext.getString(offer.closeButtonTextResId)
        // The decline listener receives the same callback, config and offer as the upgrade path.
        closeButton.setOnClickListener(FollowupDeclineListener(callback, subscriptionConfig, offer))
        // Registered with the dialog as its first argument; the listener reacts only when a
        // purchase of this offer's product starts.
        PurchaseClient.instance.addListener(dialog, FollowupResultListener(offer, callback))
        return contentView
    }

    companion object
}
