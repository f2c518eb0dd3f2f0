package com.alvavia.usurvey.ui.wireless

import org.kodein.di.DI

/**
 * Module named "ui.wireless"; its bindings all come from uiWirelessModuleInit, so add or change
 * bindings there.
 */
val uiWirelessModule = DI.Module("ui.wireless", init = uiWirelessModuleInit)
