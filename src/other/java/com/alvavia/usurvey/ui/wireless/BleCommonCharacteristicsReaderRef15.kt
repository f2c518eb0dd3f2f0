package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.le.BleCommonCharacteristicsReader

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class BleCommonCharacteristicsReaderRef15 : TypeReference<BleCommonCharacteristicsReader>()
