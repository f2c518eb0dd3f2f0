package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class IRssiBeeperRef15 : TypeReference<IRssiBeeper>()
