/*
 * Gives WifiNetwork and WifiSurveyResult a color palette keyed by their id, taken from the
 * IRandomColorManager bound in the active Kodein container.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.utility.randomcolor.ColorPalette
import com.alvavia.usurvey.utility.randomcolor.IRandomColorManager
import org.kodein.di.generic.instance

val WifiNetwork.colorPalette: ColorPalette
    get() {
        // The delegate is rebuilt on each read from whichever container is active then.
        val colorManager: IRandomColorManager by GodKodeinHolder.activeKodein().instance()
        return colorManager.getColorPalleteForID(id)
    }

val WifiSurveyResult.colorPalette: ColorPalette
    get() {
        val colorManager: IRandomColorManager by GodKodeinHolder.activeKodein().instance()
        return colorManager.getColorPalleteForID(id)
    }
