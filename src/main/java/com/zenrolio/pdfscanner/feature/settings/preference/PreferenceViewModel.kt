/*
 * Relays native ad commands to the settings preference screen. In init it subscribes to the
 * controller's command stream, keeps commands for this screen or for no particular screen, and
 * forwards each one through sendCommand. It then asks the controller to preload an ad for the
 * settings context.
 */
package com.zenrolio.pdfscanner.feature.settings.preference

import ads.NativeAdContext
import ads.NativeAdController
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zenrolio.pdfscanner.core.analytics.Analytics
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import platform.DispatcherProvider
import platform.StringProvider
import sharing.AppSharer

internal class PreferenceViewModel(
    savedState: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
    private val appSharer: AppSharer,
    private val nativeAdController: NativeAdController,
) : BaseViewModel() {

    init {
        val context = NativeAdContext.SETTINGS
        // NON_SPECIFIED is included so that commands not tied to any screen also reach this one.
        val contexts = listOf(NativeAdContext.NON_SPECIFIED, context)
        // Only commands addressed to the settings screen are handled here
        nativeAdController.commands
            .filter { it.context in contexts }
            .onEach(::handleNativeAdCommand)
            .launchIn(viewModelScope)
        // The preload request is made after the subscription has been launched in viewModelScope.
        nativeAdController.preload(context)
    }

    private fun handleNativeAdCommand(command: NativeAdController.Command) {
        // The command is passed on unchanged to the base class's command channel.
        sendCommand(command)
    }

}
