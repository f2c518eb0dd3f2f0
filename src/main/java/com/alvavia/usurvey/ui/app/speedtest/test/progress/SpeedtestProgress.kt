package com.alvavia.usurvey.ui.app.speedtest.test.progress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.device.connection.WifiConnectionStats
import com.alvavia.usurvey.ui.view.network.NetworkInfo
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.SpeedtestFlowIndicator
import io.reactivex.Flowable

/**
 * The progress screen of a running speed test: the live speed, its chart, the test server and the
 * Wi-Fi connection. Each kind of test has its own fragment and view model (tagged in the DI).
 */
object SpeedtestProgress {

    /** The params go under "params", which the view model reads back. */
    fun newLazyIntent(params: Parcelable): (Context) -> Intent {
        val fragment = when (params) {
            is InternetSpeedtestProgress.Params -> InternetSpeedtestProgress.Fragment::class.java
            is App2AppSpeedtestProgress.Params -> App2AppSpeedtestProgress.Fragment::class.java
            is LocalSpeedtestProgress.Params -> LocalSpeedtestProgress.Fragment::class.java
            else -> throw IllegalArgumentException("no progress screen for $params")
        }
        return WifimanWrapperActivity.companion.createIntent(fragment, Bundle().apply { putParcelable("params", params) })
    }

    abstract class F : BaseStatefulFragment<VM>()

    sealed class Request

    sealed class ProviderInfo {
        object Unavailable : ProviderInfo()
        data class Available(val icon: Image, val title: Text, val subtitle: Text) : ProviderInfo()
    }

    /** The chart's points, scaled to 0..1, in the colour of the direction under test. */
    class SpeedChartData(val data: FloatArray, val color: CommonColor)

    abstract class VM : BaseViewModel<Request, Any>() {
        abstract val networkInfo: Flowable<NetworkInfo.State>
        abstract val connectionInfo: Flowable<WifiConnectionStats.Model>
        abstract val title: Flowable<Text>
        abstract val titleColor: Flowable<AppTheme.Color>
        abstract val speed: Flowable<Text>
        abstract val speedUnit: Flowable<Text>
        abstract val flowIndicator: Flowable<SpeedtestFlowIndicator.Model>
        abstract val serverProvider: Flowable<ProviderInfo>
        abstract val chartData: Flowable<SpeedChartData>
        abstract val chartVisible: Flowable<Boolean>
    }
}
