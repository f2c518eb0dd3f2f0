package com.alvavia.usurvey.network

/**
 * A share of lost packets (ratio 0.0 - 1.0), graded by the datamodel's PacketLoss limits: under 1 %
 * excellent, under 10 % good, else bad.
 */
sealed class PacketLoss {
    abstract val ratio: Float

    data class Excelent(override val ratio: Float) : PacketLoss()
    data class Good(override val ratio: Float) : PacketLoss()
    data class Bad(override val ratio: Float) : PacketLoss()

    companion object {
        fun fromRatio(ratio: Float): PacketLoss = when {
            ratio * 100 < 1 -> Excelent(ratio)
            ratio * 100 < 10 -> Good(ratio)
            else -> Bad(ratio)
        }
    }
}
