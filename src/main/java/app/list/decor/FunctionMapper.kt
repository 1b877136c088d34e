/*
 * Provides a single function object whose branch is fixed by kind when it is built. source
 * supplies each branch's data: the RecyclerView for kind 0 and the ad revenue record for kind 1.
 * DividerDecoration uses kind 0 to pair its children with their holders before filtering them.
 * Each call casts both its argument and source to the types its branch expects.
 */
package app.list.decor

import ads.revenue.AdsRevenueData
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logging.ParamSink
import tc.k_2
import vc.P0_2

// Shared function object; kind selects the behaviour: 0 pairs a child view with its view holder,
// 1 fills ad revenue event parameters, any other value builds the polymorphic serial descriptor.
class FunctionMapper(
    private val source: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            // The holder comes from the RecyclerView held in source and is null when the view is
            // not one of its descendants.
            0 -> {
                val view = it as View
                val viewHolder = (source as RecyclerView).findContainingViewHolder(view)
                return Pair(view, viewHolder)
            }

            1 -> {
                val it = it as ParamSink
                val source = source as AdsRevenueData
                // Revenue arrives in micros and is written in whole currency units: 2,500,000
                // micros becomes 2.5.
                it.addDouble(source.valueMicros / 1_000_000.0)
                it.addString("currency", source.currencyCode)
                it.addString("ad_platform", source.mediationNetwork.value)
                // Each optional field is written only when it is non-null, so a missing value adds
                // no parameter at all.
                source.monetizationNetwork?.let { network -> it.addString("ad_source", network) }
                it.addString("ad_unit_name", source.adUnitId)
                it.addString("ad_format", source.adType.value)
                source.placement?.let { placement -> it.addString("placement", placement) }
                source.adSourceId?.let { sourceId -> it.addString("ad_source_id", sourceId) }
                source.adSourceInstanceName?.let { instanceName -> it.addString("ad_source_instance_name", instanceName) }
                source.adSourceInstanceId?.let { instanceId -> it.addString("ad_source_instance_id", instanceId) }
                source.mediationGroupName?.let { groupName -> it.addString("mediation_group_name", groupName) }
                source.mediationABTestName?.let { abTestName -> it.addString("mediation_abtest_name", abTestName) }
                source.mediationABTestVariant?.let { abTestVariant -> it.addString("mediation_abtest_variant", abTestVariant) }
                source.creativeId?.let { creativeId -> it.addString("creative_id", creativeId) }
                source.dspName?.let { dspName -> it.addString("dsp_name", dspName) }
                source.dspId?.let { dspId -> it.addString("dsp_id", dspId) }
            }

            else -> {
                val builder = it as tc.a_2
                tc.a_2.a(builder, "type", P0_2.b)
                val serializer = source as rc.e_2
                tc.a_2.a(
                    builder,
                    "value",
                    k_2.c("kotlinx.serialization.Polymorphic<" + serializer.a.c() + ">", tc.l_2.a_2.a, arrayOf<tc.e_2>()),
                )
                builder.b = serializer.b
            }
        }

        // Kind 1 and the other kinds act only through side effects on the argument, so they return
        // Unit; only kind 0 returns a value of its own.
        return kotlin.Unit
    }
}
