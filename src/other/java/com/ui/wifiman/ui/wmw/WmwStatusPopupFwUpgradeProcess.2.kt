/*
 * Abstract view model contract for the upgrade-progress popup, in which subclasses supply a
 * nullable title and a Float progress as StateFlows for the view to observe.
 */
package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import text.UiText

class WmwStatusPopupFwUpgradeProcess {
    abstract class VM : StatefulKodeinViewModel() {

        /**
         * Title of the popup.
         */
        abstract val title: StateFlow<UiText?>

        /**
         * Progress of the upgrade.
         */
        abstract val progress: StateFlow<Float>
    }


}
