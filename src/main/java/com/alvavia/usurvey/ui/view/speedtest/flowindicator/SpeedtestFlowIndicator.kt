/*
 * Holds the state model for a speed test flow indicator, which is either hidden or available with
 * source and destination images, a dot count and an idle color. The Running state adds a running
 * color, a round-trip time in milliseconds and a direction, and both available states fall back to
 * the defaults declared here.
 */
package com.alvavia.usurvey.ui.view.speedtest.flowindicator

import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.AppTheme

object SpeedtestFlowIndicator {

    private const val DEFAULT_ROUNDTRIP_SPEED_MS = 1000
    private const val DEFAULT_DOT_COUNT = 3

    /**
     * These are getters, so the theme is read on each access and each new model built with
     * defaults takes the colors current at that moment.
     */
    private val DEFAULT_RUNNING_COLOR get() = AppTheme.Color.ACCENT.asCommon()
    private val DEFAULT_IDLE_COLOR get() = AppTheme.Color.TEXT_SECONDARY.asCommon()

    enum class Type {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT,
    }

    sealed class Model {

        object Hidden : Model()

        /**
         * Declares the members shared by Idle and Running, so callers can read them without
         * checking which state they hold.
         */
        sealed class Available : Model() {

            abstract val source: Image
            abstract val destination: Image
            abstract val dotCount: Int
            abstract val idleColor: CommonColor

            data class Idle(
                override val source: Image,
                override val destination: Image,
                override val dotCount: Int = DEFAULT_DOT_COUNT,
                override val idleColor: CommonColor = DEFAULT_IDLE_COLOR,
            ) : Available()

            /**
             * Only this state carries the running color, timing and direction.
             */
            data class Running(
                override val source: Image,
                override val destination: Image,
                override val dotCount: Int = DEFAULT_DOT_COUNT,
                override val idleColor: CommonColor = DEFAULT_IDLE_COLOR,
                val runningColor: CommonColor = DEFAULT_RUNNING_COLOR,
                val roundTripSpeedMillis: Int = DEFAULT_ROUNDTRIP_SPEED_MS,
                val type: Type = Type.LEFT_TO_RIGHT,
            ) : Available()
        }
    }
}
