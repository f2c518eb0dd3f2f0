package com.alvavia.usurvey.model.bluetooth.le

import com.alvavia.usurvey.mac.HwAddress
import io.reactivex.Single

/**
 * Below API 23 a GATT connection can't ask for the LE transport, so nothing is read.
 */
class BleCommonCharacteristicsReaderPreApi23 : BleCommonCharacteristicsReader {

    override fun read(mac: HwAddress): Single<Map<BleCommonCharacteristicsReader.Characteristic, String>> = Single.just(emptyMap())
}
