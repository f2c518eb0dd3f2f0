/*
 * Contract mapping a string id to a palette of three colour ints.
 */
package com.alvavia.usurvey.utility.randomcolor

interface RandomColor {

    fun getPallet(id: String): Pallete

    data class Pallete(val light: Int, val regular: Int, val dark: Int)
}
