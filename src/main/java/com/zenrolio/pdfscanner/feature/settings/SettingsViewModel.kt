/*
 * Settings screen view model that adds no behaviour of its own; all its logic, including command
 * sending and logging, comes from BaseViewModel.
 */
package com.zenrolio.pdfscanner.feature.settings

import ads.InterstitialAdsController
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.zenrolio.pdfscanner.core.analytics.Analytics
import logging.Logger
import platform.DispatcherProvider
import platform.StringProvider

internal class SettingsViewModel(
    private val interstitialAdsController: InterstitialAdsController,
    savedState: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel()
