/*
 * Hosts a subscription paywall screen that builds three stacked regions (an app bar, a scrolling
 * or static content layout, and a prices block) from a SubscriptionConfig argument. It wires their
 * callbacks into a SubscriptionViewModel and renders the view model's state back into them.
 * Clicks, scrolls and back presses flow into the view model or into the small SubscriptionOwner
 * and PricesComponent helpers, and commands come back through handleCommand. Those commands start
 * purchases, finish the activity with a result, show a no-internet dialog, or open a follow-up
 * offer sheet. A follow-up dialog exists only for Discount screens with an Advanced discount block
 * on non-tablet layouts, and it tracks scroll position and drives status bar icon appearance.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import analytics.SubscriptionEventParams
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import arguments.ArgumentDelegate
import app.store2.PurchaseClient
import clicks.DebouncedClickListener
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import app.subscription.ui.PaddingInsetsApplier
import app.subscription.ui.PriceLayoutProvider
import app.subscription.ui.PricesComponent
import app.subscription.ui.SubscriptionOwner
import dialogs.showNoInternetDialog
import discount.FollowupOfferDialog
import app.events.EventParam
import app.events.ParametrizedEvent
import app.haptics.ClickFeedbackControl
import followup.FollowupOfferPreferences
import insets.ViewInsets.applyInsetsListener
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.subscription2.ElevationAnimator
import layouts.ScrollingSubscriptionLayout
import logging.createEvent
import logging.logEvent
import plans.InstallmentPriceDisplay
import plans.Orientation
import screen.isTabletLayout
import app.subscription.SubscriptionEventListener
import app.subscription.InsetsPaddingApplier
import screens.PricesInsetsApplier
import timing.timestamp

class SubscriptionFragment : Fragment(R.layout.fragment_subscription) {
    /**
     * Read from the fragment arguments, so the fragment must be created with a SubscriptionConfig;
     * every lifecycle method below depends on it.
     */
    internal val config: SubscriptionConfig by ArgumentDelegate(null)
    /**
     * The factory passes the same argument config into the view model, so both sides share one
     * configuration for the fragment's lifetime.
     */
    internal val viewModel by viewModels<SubscriptionViewModel> {
        viewModelFactory { initializer { SubscriptionViewModel(config) } }
    }
    /**
     * Configured in onCreate with the vibration and sound flags from config.
     */
    internal val helper = ClickFeedbackControl()
    /**
     * Set while the no-internet dialog is up and cleared in its dismiss callback, so repeated
     * ShowNoInternetDialogAction commands open at most one dialog at a time.
     */
    private var dialogShown = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the follow-up request whose extra says the offer was closed
        // counts; a missing intent or missing extra falls back to false and does nothing.
        if (requestCode == FOLLOWUP_OFFER_REQUEST && resultCode == Activity.RESULT_OK) {
            val isClosed =
                data?.getBooleanExtra(FOLLOWUP_OFFER_CLOSED_EXTRA, false) ?: false
            if (isClosed) {
                // Closing the offer also leaves this screen, and the close is logged with the view
                // model's placement, analytics type, type and variant.
                viewModel.sendAction(SubscriptionAction.BackAction)
                val viewModelConfig = viewModel.config
                logEvent(
                    createEvent(
                        "SubscriptionClose",
                        SubscriptionEventParams(
                            viewModelConfig.placement,
                            viewModelConfig.analyticsType,
                            viewModelConfig.type,
                            viewModelConfig.variant
                        )
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper.applyPreferences(requireContext(), config.isVibrationEnabled, config.isSoundEnabled)
    }

    override fun onStart() {
        super.onStart()
        // Readiness and start time are captured before the listener is registered, so the listener
        // receives the billing state as it was when the screen started.
        val isReady = PurchaseClient.getInstance().client.isReady
        val startTime = timestamp()
        PurchaseClient.getInstance().addListener(viewLifecycleOwner, SubscriptionEventListener(this, isReady, startTime))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = config
        val context = requireContext()
        val isTablet = isTabletLayout(context)
        val subscriptionType = config.type
        val title = subscriptionType.title
        // Example: a Discount type with an Advanced block on a phone gives SCROLL_DEPENDENT, the
        // same on a tablet gives ALWAYS_VISIBLE, WinBack is always ALWAYS_VISIBLE, and Standard
        // depends only on a vertical orientation.
        val scrollMode = when (subscriptionType) {
            is SubscriptionType.Discount ->
                if (subscriptionType.discountBlockConfig is DiscountBlockConfig.Advanced && !isTablet) {
                    SubscriptionOwner.ScrollMode.SCROLL_DEPENDENT
                } else {
                    SubscriptionOwner.ScrollMode.ALWAYS_VISIBLE
                }
            is SubscriptionType.WinBack -> SubscriptionOwner.ScrollMode.ALWAYS_VISIBLE
            is SubscriptionType.Standard ->
                if (subscriptionType.layoutConfig.orientation == Orientation.VERTICAL) {
                    SubscriptionOwner.ScrollMode.SCROLL_DEPENDENT
                } else {
                    SubscriptionOwner.ScrollMode.ALWAYS_VISIBLE
                }
        }
        // True only for the Discount-plus-Advanced-on-phone case, the same condition that creates
        // the follow-up dialog below; it also selects the close icon instead of the back arrow.
        val statusIconsDark = when (subscriptionType) {
            is SubscriptionType.Discount ->
                subscriptionType.discountBlockConfig is DiscountBlockConfig.Advanced && !isTablet
            is SubscriptionType.Standard,
            is SubscriptionType.WinBack -> false
        }
        val owner =
            SubscriptionOwner(SubscriptionOwner.State(title, scrollMode, statusIconsDark))
        val priceLayoutProvider = PriceLayoutProvider(this.config)
        val pricesComponent = PricesComponent(this.config)
        val context2 = requireContext()
        val isTablet2 = isTabletLayout(context2)
        // Null for every other combination, so every use below goes through a safe call.
        val followupOfferDialog = when (val subscriptionType2 = this.config.type) {
            is SubscriptionType.Discount ->
                if (subscriptionType2.discountBlockConfig is DiscountBlockConfig.Advanced && !isTablet2) {
                    FollowupOfferDialog(view, viewLifecycleOwner)
                } else {
                    null
                }
            is SubscriptionType.Standard,
            is SubscriptionType.WinBack -> null
        }
        priceLayoutProvider.insetsPaddingApplier =
            InsetsPaddingApplier()
        val layoutConfig = priceLayoutProvider.config
        val variant = layoutConfig.type
        val layout = priceLayoutProvider.layoutFor(variant)
        // Scroll callbacks exist only on scrolling layouts; for other layouts the owner never
        // receives header or content scroll updates.
        val callback = (layout as? ScrollingSubscriptionLayout)
        if (callback != null) {
            callback.setOnHeaderScrolled { owner.onHeaderScrolled(it) }
        }
        val layout2 = priceLayoutProvider.layoutFor(variant)
        val callback2 = (layout2 as? ScrollingSubscriptionLayout)
        if (callback2 != null) {
            callback2.setOnContentScrolled {
                owner.onContentScrolled(it)
                followupOfferDialog?.onScrollChanged(it)
            }
        }
        // Decides the elevation handling later on: scrollable prices start fully raised, and the
        // global layout check can lower them again.
        pricesComponent.isScrollable = priceLayoutProvider.layoutFor(layoutConfig.type) is ScrollingSubscriptionLayout
        owner.onCloseClick = { viewModel.onCloseClick() }
        owner.onScrolled = { followupOfferDialog?.onScrollChanged(it) }
        // Each prices UI event is forwarded to the matching view model handler; the trial toggle
        // goes through the generic listener property.
        pricesComponent.let { component ->
            component.onPurchaseClick = { viewModel.onPurchaseClick() }
            component.onPlanSelected = { viewModel.onPlanSelected(it) }
            component.onInstallmentClick = { viewModel.onInstallmentClick() }
            component.onTrialInfoClick = { viewModel.onTrialInfoClick() }
            component.listener = { viewModel.onTrialToggled(it) }
        }
        val binding = FragmentSubscriptionBinding.bind(view)
        val context3 = view.context
        val appBarContainer = binding.topContainer
        // Computed before the title setup because the hidden-title effect below is skipped in
        // landscape.
        owner.isLandscape = context3.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val inflater = LayoutInflater.from(context3)
        val componentAppBarBinding = ComponentAppBarBinding.bind(
            inflater.inflate(R.layout.component_app_bar, appBarContainer, false))
        owner.binding = componentAppBarBinding
        val constraintLayout = componentAppBarBinding.root
        applyInsetsListener(constraintLayout, PaddingInsetsApplier())
        val context4 = constraintLayout.context
        // Tapping anywhere in the app bar content area runs the close handler assigned above,
        // which calls the view model.
        componentAppBarBinding.contentLayout.setOnClickListener { owner.onCloseClick() }
        val state = owner.state
        val drawableRes = if (state.statusIconsDark) R.drawable.ic_close_24px else R.drawable.ic_arrow_back_24px
        val drawable = checkNotNull(ContextCompat.getDrawable(context4, drawableRes))
        componentAppBarBinding.icon.background = drawable
        val titleText = state.title.provideTitle()
        val textView3 = componentAppBarBinding.titleText
        textView3.text = titleText
        // In scroll-dependent portrait mode the title starts hidden and pushed down by half its
        // height, for example 24 px for a 48 px title; doOnLayout is needed because the height is
        // still zero before layout.
        if (state.scrollMode == SubscriptionOwner.ScrollMode.SCROLL_DEPENDENT && !owner.isLandscape) {
            textView3.alpha = 0.0f
            textView3.doOnLayout {
                textView3.translationY = textView3.height * 0.5f
            }
        }
        val context5 = view.context
        // Forwards the layout's own scroll changes to the provider.
        priceLayoutProvider.layoutFor(variant).setOnScrollChanged { priceLayoutProvider.onScrollChanged(it) }
        val contentContainer = binding.middleContainer
        val view2 = priceLayoutProvider.layoutFor(variant).createView(
            context5, contentContainer, layoutConfig)
        val context6 = view.context
        val inflater2 = LayoutInflater.from(context6)
        val pricesContainer = binding.bottomContainer
        val componentPricesBinding = ComponentPricesBinding.bind(
            inflater2.inflate(R.layout.component_prices, pricesContainer, false))
        pricesComponent.binding = componentPricesBinding
        val constraintLayout3 = componentPricesBinding.root
        // The elevation animator needs the parent container, which exists only once the prices
        // root is attached; that happens at the addView near the end of this method, after all
        // setup.
        constraintLayout3.doOnAttach { attachedView ->
            val parentView = attachedView.parent as? View
            if (parentView != null) {
                val animator = ElevationAnimator(parentView, 8.0f)
                if (pricesComponent.isScrollable) {
                    // skipToEnd jumps straight to full elevation with no visible animation.
                    animator.spring.animateToFinalPosition(1.0f)
                    animator.spring.skipToEnd()
                }
                pricesComponent.elevationAnimator = animator
            }
        }
        val pricesFactory = pricesComponent.pricesFactory
        val plansContainer = componentPricesBinding.plansContainer
        val config2 = pricesComponent.config
        val view3 = pricesFactory.createView(pricesComponent.context, plansContainer, config2)
        // Plan selection from the factory's selector is routed through the component, so it
        // reaches the view model via onPlanSelected.
        pricesComponent.pricesFactory.planSelector?.setOnPlanSelected { pricesComponent.onPlanSelected(it) }
        plansContainer.addView(view3)
        val textView2 = componentPricesBinding.footerLink
        textView2.setOnClickListener(DebouncedClickListener({ pricesComponent.onTrialInfoClick() }, 500))
        textView2.paintFlags = textView2.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The invisible placeholder takes the size of the longest trial caption
        val list = listOf(*arrayOf(
            constraintLayout3.context.getString(R.string.names_with_emoji, 99), constraintLayout3.context.getString(R.string.install_now),
            constraintLayout3.context.getString(R.string.free_trial)))
        componentPricesBinding.trialTextPlaceholder.text = list.maxBy(String::length)
        val textView = componentPricesBinding.purchaseButton
        textView.setOnClickListener { pricesComponent.onPurchaseClick() }
        pricesComponent.bindPurchaseButton(textView)
        val pricesConfig = config2.type.productsConfig
        // The installment row is added and made visible only when the products config offers
        // installment pricing and actually has an installment product; otherwise the container is
        // left as the layout defines it.
        val installmentPriceDisplay = pricesConfig as? InstallmentPriceDisplay
        if (installmentPriceDisplay?.installmentProduct != null) {
            val installmentFactory = pricesComponent.installmentFactory
            val context7 = pricesComponent.context
            val installmentContainer = componentPricesBinding.installmentContainer
            val installmentView = installmentFactory.createView(context7, installmentContainer, config2)
            pricesComponent.installmentFactory.onClick = { pricesComponent.onInstallmentClick() }
            installmentContainer.addView(installmentView)
            installmentContainer.visibility = View.VISIBLE
        }
        // The scrolling layout needs the measured app bar height, which is known only after the
        // app bar has been laid out inside topContainer.
        constraintLayout.doOnLayout {
            val height = constraintLayout.height
            priceLayoutProvider.layoutFor(priceLayoutProvider.config.type).setAppBarHeight(height)
        }
        if (priceLayoutProvider.layoutFor(layoutConfig.type) is ScrollingSubscriptionLayout) {
            // Without anything to scroll, the prices block loses its elevation
            view2.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so the check runs once, on the first
                    // layout pass.
                    view2.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val canScrollVertically = view2.canScrollVertically(1)
                    val canScrollVertically2 = view2.canScrollVertically(-1)
                    // Content that can scroll in either direction keeps its elevation; only
                    // content that fits entirely drops to zero, again without animating.
                    if (canScrollVertically || canScrollVertically2) return
                    // If the prices root has not been attached yet, no animator exists and the
                    // elevation is left alone.
                    val animator2 = pricesComponent.elevationAnimator
                    if (animator2 != null) {
                        animator2.spring.animateToFinalPosition(0.0f)
                        animator2.spring.skipToEnd()
                    }
                }
            })
        }
        applyInsetsListener(constraintLayout3, PricesInsetsApplier())
        // After the first full layout, the follow-up dialog is given a scroll offset of 0 so its
        // initial state matches content sitting at the top.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                followupOfferDialog?.onScrollChanged(0)
            }
        })
        // The three roots are added only after every callback and attach or layout hook is
        // registered, so those hooks fire on fully configured views.
        binding.topContainer.addView(constraintLayout)
        contentContainer.addView(view2)
        pricesContainer.addView(constraintLayout3)

        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and restart with a new view.
        viewModel.commands
            .onEach(::handleCommand)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each state is rendered into the content layout first and then into the prices block.
        viewModel.uiState
            .onEach(priceLayoutProvider::renderUiState)
            .onEach(pricesComponent::renderUiState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Null appearance values are skipped; each non-null value sets whether the window uses
        // dark status bar icons for a light background.
        if (followupOfferDialog != null) {
            val flow = followupOfferDialog.statusBarAppearance
            val nonNullFlow = flow?.filterNotNull()
            if (nonNullFlow != null) {
                val onEach = nonNullFlow.onEach { isLightStatusBar ->
                    val activity = requireActivity()
                    val window = activity.window
                    WindowInsetsControllerCompat(window, activity.window.decorView)
                        .isAppearanceLightStatusBars = isLightStatusBar
                }
                onEach.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
        // Back presses finish the whole activity instead of popping this fragment; BackAction in
        // handleCommand dispatches a back press and so normally ends up here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun handleCommand(command: SubscriptionAction) {
        when (command) {
            is SubscriptionAction.BackAction -> requireActivity().onBackPressedDispatcher.onBackPressed()
            is SubscriptionAction.ShowNoInternetDialogAction -> {
                val context = requireContext()
                val closeOnDismiss = command.closeOnDismiss
                if (!dialogShown) {
                    dialogShown = true
                    val theme = config.theme
                    val isVibrationEnabled = config.isVibrationEnabled
                    val isSoundEnabled = config.isSoundEnabled
                    showNoInternetDialog(context, theme, config.isDarkTheme, isVibrationEnabled, isSoundEnabled) {
                        dialogShown = false
                        if (closeOnDismiss) {
                            requireActivity().finish()
                        }
                    }
                }
            }
            is SubscriptionAction.StartPurchaseAction -> {
                val activity = requireActivity()
                // The billing flow is launched on the hosting activity; its outcome comes back
                // through the listener registered in onStart.
                PurchaseClient.getInstance().client.launchPurchaseFlow(activity, command.product)
            }
            is SubscriptionAction.CompletePurchaseAction -> {
                val activity = requireActivity()
                // The caller receives RESULT_OK with the purchased flag set to true before the
                // activity closes.
                val intent = Intent()
                intent.putExtra("com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            is SubscriptionAction.ShowFollowupOfferAction -> {
                val activity = requireActivity()
                val config = config
                val followupOffer = command.offer
                val productOffering = command.productOffering
                // The offer sheet is non-cancelable and modal, uses the offer's theme, and follows
                // the vibration setting for haptics.
                val builder = InteractionDialogConfig.InteractionDialogConfigBuilder("")
                val arguments = builder.extras
                builder.themeResId = followupOffer.theme
                builder.isCancelable = false
                builder.isModal = true
                builder.isHapticFeedback = config.isVibrationEnabled
                builder.setStyle(InteractionDialog.PresentationStyle.SHEET)
                // The offer, product, subscription config and original show time travel to the
                // dialog as extras under fixed keys, so the dialog side must read the same keys.
                arguments.putParcelable("offer", followupOffer)
                arguments.putParcelable("product", productOffering)
                arguments.putParcelable("subscription_config", config)
                arguments.putLong("subscription_show_time", command.showTime)
                val dialogConfig = builder.build()
                InteractionDialog.show(activity, dialogConfig)
                // The shown flag is stored right after the sheet is requested, before the
                // analytics event is sent.
                FollowupOfferPreferences.putBoolean("subscription_followup_offer_shown", true)
                // The feature name sent to analytics depends only on the offer subtype.
                val feature = when (followupOffer) {
                    is FollowupOffer.Discount -> "discount"
                    is FollowupOffer.ExtendedTrial -> "trial"
                }
                logEvent(
                    ParametrizedEvent(
                        "FollowUpOfferShow",
                        EventParam("placement", config.placement),
                        EventParam("feature", feature)
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Matched against requestCode in onActivityResult; the extra key is the boolean read there
         * to detect that the offer was closed.
         */
        private const val FOLLOWUP_OFFER_REQUEST = 25698
        private const val FOLLOWUP_OFFER_CLOSED_EXTRA = "followup_offer_closed"
    }
}
