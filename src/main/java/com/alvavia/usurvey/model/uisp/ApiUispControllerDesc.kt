/*
 * Retrofit calls to the ISP controller: sign in, fetch ISP details, and post a speed test report.
 * The paths have no leading slash, so they resolve under the base URL's path.
 */
package com.alvavia.usurvey.model.uisp

import com.alvavia.usurvey.model.uisp.model.ApiUispAuthParams
import com.alvavia.usurvey.model.uisp.model.ApiUispAuthResponse
import com.alvavia.usurvey.model.uisp.model.ApiUispIspInfo
import com.alvavia.usurvey.model.uisp.model.ApiUispSpeedtestReportParams
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiUispControllerDesc {

    @POST("auth")
    fun auth(@Body params: ApiUispAuthParams): Single<ApiUispAuthResponse>

    @GET("isp-info")
    fun getIspInfo(): Single<ApiUispIspInfo>

    @POST("speedtest-reports")
    fun submitSpeedtestResult(@Body params: ApiUispSpeedtestReportParams): Completable
}
