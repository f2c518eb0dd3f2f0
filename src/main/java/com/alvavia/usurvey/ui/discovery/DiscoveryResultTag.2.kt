/*
 * Derives the badge tags shown for a discovery result and maps each tag to its short and long
 * display text. The tags getter checks the result's fields in a fixed order, so the list always
 * comes out as ME, GATEWAY, FACTORY, AP, SPEEDTEST_TCP, SPEEDTEST_HTTP, with absent ones skipped.
 * RECOVERY is never added by this getter, though both title functions still give it strings. Each
 * title function wraps one string resource ID in Text.Resource for later resolution.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text

val DiscoveryResult.tags: List<DiscoveryResultTag>
    get() {
        val list = mutableListOf<DiscoveryResultTag>()
        if (resultMyself != null) {
            list.add(DiscoveryResultTag.ME)
        }
        if (resultGateway != null) {
            list.add(DiscoveryResultTag.GATEWAY)
        }
        // inFactoryDefaults is a nullable Boolean, so null is treated the same as false and adds
        // no tag.
        if (inFactoryDefaults == true) {
            list.add(DiscoveryResultTag.FACTORY)
        }
        if (resultAP != null) {
            list.add(DiscoveryResultTag.AP)
        }
        if (resultUbntTcpSpeedtest != null) {
            list.add(DiscoveryResultTag.SPEEDTEST_TCP)
        }
        if (resultUbntHttpSpeedtest != null) {
            list.add(DiscoveryResultTag.SPEEDTEST_HTTP)
        }
        return list
    }

fun DiscoveryResultTag.titleShort(): Text {
    return Text.Resource(
        when (this) {
            DiscoveryResultTag.ME -> R.string.discovery_result_tag_you_short
            DiscoveryResultTag.AP -> R.string.discovery_result_tag_ap_short
            DiscoveryResultTag.GATEWAY -> R.string.discovery_result_tag_gateway_short
            DiscoveryResultTag.FACTORY -> com.alvavia.usurvey.R.string.discovery_result_tag_factory_short
            DiscoveryResultTag.RECOVERY -> R.string.discovery_result_tag_recovery_short
            // Both speedtest tags share one label, so a result with TCP and HTTP speedtests gets
            // two badges with identical text.
            DiscoveryResultTag.SPEEDTEST_TCP,
            DiscoveryResultTag.SPEEDTEST_HTTP -> R.string.discovery_result_tag_local_speedtest
        }
    )
}

fun DiscoveryResultTag.titleLong(): Text {
    return Text.Resource(
        when (this) {
            DiscoveryResultTag.ME -> R.string.discovery_result_tag_you_long
            DiscoveryResultTag.AP -> R.string.discovery_result_tag_ap_long
            DiscoveryResultTag.GATEWAY -> R.string.discovery_result_tag_gateway_long
            DiscoveryResultTag.FACTORY -> R.string.discovery_result_tag_factory_long
            DiscoveryResultTag.RECOVERY -> R.string.discovery_result_tag_recovery_long
            DiscoveryResultTag.SPEEDTEST_TCP,
            DiscoveryResultTag.SPEEDTEST_HTTP -> R.string.discovery_result_tag_local_speedtest
        }
    )
}
