package com.alvavia.usurvey.analytics

import android.os.Bundle

/**
 * An event that Analytics reports: its key and, for events with parameters, their bundle.
 */
abstract class AnalyticsEvent {

    abstract val key: String

    open val bundle: Bundle? = null

    /** A device answered the LAN discovery protocol with a model the product catalog lacks. */
    class UbntDiscoveryUnknownProduct(model: String, name: String) : AnalyticsEvent() {
        override val key = "ubnt_discovery_unknown_product"
        override val bundle: Bundle? = Bundle().apply { putString("model", model); putString("name", name) }
    }

    /** A catalog product without an image answered the LAN discovery protocol. */
    class UbntDiscoveryKnownProductWithoutImage(model: String, name: String) : AnalyticsEvent() {
        override val key = "ubnt_discovery_product_without_image"
        override val bundle: Bundle? = Bundle().apply { putString("model", model); putString("name", name) }
    }
}
