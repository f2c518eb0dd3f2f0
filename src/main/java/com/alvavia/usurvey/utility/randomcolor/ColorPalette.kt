/*
 * Bundles three packed color ints: a light, regular and dark variant.
 */
package com.alvavia.usurvey.utility.randomcolor

data class ColorPalette(
        val light : Int,
        val regular : Int,
        val dark : Int
)
