/*
 * Three priority levels for promoted apps.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

enum class AppOpenLanviTecAppPriority {
    High,
    Medium,
    Low
}
