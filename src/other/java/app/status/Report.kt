/*
 * Models report rows as either plain text or a measurement with kind, rating and value, and both
 * share an id and message.
 */
package app.status

import app.network.FeedbackViewModel
import latency.Measurement
import text.Label

sealed class Report {
    abstract val id: String
    abstract val message: Label

    data class Textual(
        override val id: String,
        override val message: Label
    ) : Report()

    data class KeyValue(
        override val id: String,
        val type: Measurement.Entry.Kind,
        val rating: FeedbackViewModel,
        val value: Label,
        override val message: Label,
    ) : Report()
}
