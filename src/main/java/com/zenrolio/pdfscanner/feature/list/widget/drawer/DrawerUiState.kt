package com.zenrolio.pdfscanner.feature.list.widget.drawer

/**
 * What the list asks of its drawer: locked closed, free to open, opening, or closing.
 */
enum class DrawerUiState {
    LOCKED,
    UNLOCKED,
    OPENING,
    CLOSING,
}
