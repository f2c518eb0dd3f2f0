/*
 * Data holders for one speedtest result row, where a Model nests a list of Measurement values and
 * each Measurement pairs a download and an upload SpeedBar.
 */
package com.alvavia.usurvey.ui.view.speedtest.item

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object SpeedtestResultItem {

    data class Model(
        val id: Long,
        val networkIcon: Image,
        val networkInfo: Text,
        val testTime: Text,
        val measurements: List<Measurement>
    )

    /**
     * One entry of Model.measurements, compared field by field through data-class equality when
     * the adapter diffs rows.
     */
    data class Measurement(
        val download: SpeedBar,
        val upload: SpeedBar,
        val serverIcon: Image,
        val directionAndLatencyInfo: Text
    )

    data class SpeedBar(
        val speedWithUnit: Text,
        val progressRatio: Float
    )

}
