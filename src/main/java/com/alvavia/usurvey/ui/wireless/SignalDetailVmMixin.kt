package com.alvavia.usurvey.ui.wireless

interface SignalDetailVmMixin {

    companion object {

        /**
         * Joins two strings in argument order with a bullet operator between them.
         */
        const val CUSTOM_NAME_FORMAT = "%1s \u2219 %2s"

        /**
         * Upper limit on the number of values a signal detail chart holds.
         */
        const val CHART_MAX_VALUE_COUNT = 10
    }
}
