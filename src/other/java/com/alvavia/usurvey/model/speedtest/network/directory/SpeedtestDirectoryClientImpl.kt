/*
 * Backs the directory client with a Retrofit proxy built from the base network client's retrofit
 * instance. Each call passes its arguments unchanged to the matching HTTP endpoint and returns the
 * resulting Rx stream.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

import com.alvavia.usurvey.model.speedtest.network.SpeedtestNetworkClient
import io.reactivex.Completable
import io.reactivex.Single

class SpeedtestDirectoryClientImpl(params: SpeedtestNetworkClient.Params) : SpeedtestNetworkClient(params), SpeedtestDirectoryClient {

  /**
   * Built once, when this object is constructed, from the inherited retrofit instance.
   */
  private val directoryApi: SpeedtestDirectoryServerApi = retrofit.create(SpeedtestDirectoryServerApi::class.java)

  override fun getToken(): Single<SpeedtestTokenResponse> =
    directoryApi.getToken()

  override fun getNearbyServers(token: String, latitude: Double?, longitude: Double?): Single<List<ApiSpeedtestServer>> =
    directoryApi.servers(token, latitude, longitude)

  override fun reportResults(token: String, report: SpeedtestResultsReport): Completable =
    directoryApi.reportResults(token, report)

  override val useRetrofitAsyncCallAdapterFactory: Boolean
    get() = true
}
