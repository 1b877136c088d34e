package com.zenrolio.foundation.advertising.inhouse

/**
 * The apps an in-house banner can promote, by store id.
 */
enum class LanviTecBannerApp(val appId: String) {
    AI_TRANSCRIBE("com.zenrolio.aitranscribe"),
    EGG_TIMER("com.zenrolio.eggtimer"),
    STEAK_TIMER("com.zenrolio.steaktimer"),
    TIMER("com.zenrolio.timer"),
}
