/*
 * Exposes the device's public IP status as one shared stream that follows network connectivity.
 * While connected it fetches the status over Retrofit on the IO scheduler. It maps the response to
 * the local model and repeats after a delay until a status is available. While disconnected it
 * reports the API as unavailable.
 */
package com.alvavia.usurvey.model.publicip

import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.datamodel.Location
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PublicIPServiceImpl(
        networkConnectionManager: NetworkConnectionManager
) : PublicIP.Service {

    /**
     * switchMap drops any in-flight fetch or retry loop when connectivity changes. api is read
     * inside this lambda at subscription time, after the api property below is initialized.
     */
    override val status: Flowable<ApiDataState<PublicIP.Status>> = networkConnectionManager.state.switchMap { connectionState ->
        if (connectionState.state == NetworkConnection.State.CONNECTED) {
            // Each subscription to api runs its create block again, so every reconnect and every
            // retry builds a new client.
            api.switchMapSingle { api ->
                api.getStatus()
                        .map { it.asLocalStatus() }
                        .subscribeOn(Schedulers.io())
            }
                    .map<ApiDataState<PublicIP.Status>> { ApiDataState.Available(it) }
                    .startWith(ApiDataState.Unavailable.Fetching<PublicIP.Status>().let { Flowable.just(it) })
                    .onErrorReturn { ApiDataState.Unavailable.Error<PublicIP.Status>(it) }
                    // refetch after a delay until a status is available
                    .repeatWhen { it.delay(ERROR_RETRY_MILLIS, TimeUnit.MILLISECONDS) }
                    .takeUntil { it is ApiDataState.Available }
        } else {
            // The outer startWith and distinctUntilChanged below keep two consecutive Fetching
            // emissions from both reaching subscribers. replay(1) gives late subscribers the
            // latest state.
            Flowable.just<ApiDataState<PublicIP.Status>>(ApiDataState.Unavailable.ApiUnavailable())
        }
    }
            .startWith(ApiDataState.Unavailable.Fetching<PublicIP.Status>().let { Flowable.just(it) })
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnSubscribe { Timber.v(Logging.withTreadPrefix("PublicIP status Subscribed")) }
            .doOnNext { Timber.v(Logging.withTreadPrefix("PublicIP status emission $it")) }
            .doFinally { Timber.v(Logging.withTreadPrefix("PublicIP status Finished")) }
            .replay(1).refCount()

    /**
     * Failures while building the client surface as onError. status turns that error into an Error
     * state and retries.
     */
    internal val api: Flowable<ApiPublicIPDesc> = Single.create<ApiPublicIPDesc> { emitter ->
        try {
            val client = OkHttpClient.Builder().build()
            val desc = Retrofit.Builder()
                    .baseUrl(PublicIP.serverUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiPublicIPDesc::class.java)
            emitter.onSuccess(desc)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }.toFlowable()

    /**
     * location is set only when both latitude and longitude are non-null; otherwise it is null.
     */
    private fun ApiPublicIPStatus.asLocalStatus() = PublicIP.Status(
            publicIP = this.publicIP,
            ispName = this.ispName,
            countryCode = this.countryCode,
            location = if (this.latitude != null && this.longitude != null)
                Location(this.latitude.toFloat(), this.longitude.toFloat(), null)
            else null
    )


    companion object {
        // Wait between a failed attempt ending and the next fetch.
        private const val ERROR_RETRY_MILLIS = 5_000L
    }
}
