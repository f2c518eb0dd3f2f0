/*
 * Immutable value holding an optional feedback comment and reason, with equality, hashing and the
 * string form all built from those two fields.
 */
package app.network2

import t5.c_2

@Suppress("MemberVisibilityCanBePrivate")
class SpeedtestFeedback(
    comment: String?,
    reason: String?,
) {
    companion object
    // Fields
    // ----------------------------------------------------------------------------------------------------

    @c_2("comment")
    private val comment: String? = comment

    @c_2("reason")
    private val reason: String? = reason

    // Public methods
    // ----------------------------------------------------------------------------------------------------

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is SpeedtestFeedback -> false
            // Null equals null here, so two feedbacks with both fields absent are equal.
            this.comment != other.comment -> false
            this.reason != other.reason -> false
            else -> true
        }

    override fun hashCode(): Int {
        // A null field hashes as 0, which keeps two all-null feedbacks equal in hash as in equals.
        var result = comment?.hashCode() ?: 0
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ApiNetworkWifimanSpeedtestFeedbackReport(comment=$comment, reason=$reason)"
}
