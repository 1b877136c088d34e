/*
 * Builds an AdsRevenueData record tagged with the ADMOB network from a micros value, the ad's
 * identity and its ResponseInfo.
 */
@file:JvmName("AdsRevenueDataAdMob")

package com.zenrolio.foundation.advertising.admob

import com.google.android.gms.ads.ResponseInfo
import ads.revenue.MediationNetwork
import ads.revenue.AdType
import ads.revenue.AdsRevenueData

fun AdsRevenueData.Companion.fromResponse(valueMicros: Long, currencyCode: String, adUnitId: String, adType: AdType, placement: String? = null, responseInfo: ResponseInfo?): AdsRevenueData =
    with(responseInfo) {
        val adapter = this?.loadedAdapterResponseInfo
        val adSourceId = adapter?.adSourceId
        val adSourceInstanceName = adapter?.adSourceInstanceName
        val adSourceInstanceId = adapter?.adSourceInstanceId

        val responseExtras = this?.responseExtras
        // Mediation group and A/B test details are read from the response extras by string key,
        // and a missing key gives null.
        val groupName = responseExtras?.getString("mediation_group_name")
        val abTestName = responseExtras?.getString("mediation_ab_test_name")
        val abTestVariant = responseExtras?.getString("mediation_ab_test_variant")

        AdsRevenueData(
            valueMicros,
            currencyCode,
            MediationNetwork.ADMOB,
            adapter?.adSourceName,
            adUnitId,
            adType,
            placement,
            adSourceId,
            adSourceInstanceName,
            adSourceInstanceId,
            groupName,
            abTestName,
            abTestVariant
        )
    }
