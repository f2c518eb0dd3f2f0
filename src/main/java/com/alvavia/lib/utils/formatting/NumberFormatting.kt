package com.alvavia.lib.utils.formatting

/**
 * This method returns String representation of Number.
 * @param decimalPlaces allows you to set number of desired decimal places
 */
fun Number.toStringWithDecimals(decimalPlaces: Int = 2): String {
    // Zero or negative places truncate toward zero, so 2.9 gives "2".
    return if (decimalPlaces <= 0) {
        this.toInt().toString()
    } else {
        val format = "%.${decimalPlaces}f"
        // Rounds and uses the default locale, so 1.005 with 2 places may print "1.00" or "1,00".
        String.format(format, this.toDouble())
    }
}
