package com.zenrolio.pdfscanner.commons.ui.base.events

/**
 * A navigation request a view model sends to its screen.
 */
interface Route
