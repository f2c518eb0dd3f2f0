package com.alvavia.usurvey.utility.randomcolor

/**
 * Maps a numeric id onto a fixed set of palettes, so equal ids always get equal colors.
 */
interface IRandomColorManager {

    /**
     * Get contains three colors of [ColorPalette] for given [id], which is generally
     * taken form unique string like ssid, macAdress
     * @param id Used to get color in ColorPalette list
     *
     * @return [ColorPalette] to all definend attributes
     */
    fun getColorPalleteForID(id : Long) : ColorPalette

}
