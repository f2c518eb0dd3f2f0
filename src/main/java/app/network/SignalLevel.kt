package app.network

/*
 *  Signal {POOR, FAIR, GOOD, EXCELLENT}
 */
enum class SignalLevel {
    /**
     * Declared from weakest to strongest, so ordinal order follows signal strength.
     */
    POOR,
    FAIR,
    GOOD,
    EXCELLENT
}
