package ads.revenue

import app.events.EventParam
import app.logging.ParamSink

/**
 * Adds the impression's revenue to the event: the value in currency units, the currency, where
 * the ad came from, and each optional detail that is known.
 */
fun ParamSink.putRevenueData(data: AdsRevenueData) {
    addDouble(data.valueMicros / 1_000_000.0)
    addString("currency", data.currencyCode)
    addString("mediation_network", data.mediationNetwork.toString())
    addString("ad_unit_id", data.adUnitId)
    addString("ad_format", data.adType.toString())
    val optional = listOf(
        "monetization_network" to data.monetizationNetwork,
        "placement" to data.placement,
        "ad_source_id" to data.adSourceId,
        "ad_source_instance_name" to data.adSourceInstanceName,
        "ad_source_instance_id" to data.adSourceInstanceId,
        "mediation_group_name" to data.mediationGroupName,
        "mediation_ab_test_name" to data.mediationABTestName,
        "mediation_ab_test_variant" to data.mediationABTestVariant,
        "creative_id" to data.creativeId,
        "dsp_name" to data.dspName,
        "dsp_id" to data.dspId,
    )
    for ((key, value) in optional) {
        if (value != null) {
            add(EventParam(key, value))
        }
    }
}
