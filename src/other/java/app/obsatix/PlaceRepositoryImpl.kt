/*
 * Saves and reads places through a DAO obtained from ObsaTixDatabase, and captures new places by
 * combining seven live Rx streams of Wi-Fi, speed test, latency, DNS latency, device lookup and
 * two SIM states. Each public method wraps its work in using, which calls ObsaTixDatabase.init()
 * on subscribe and destroyInstance() when the stream ends or is disposed. Small Function classes
 * supply the per-DAO steps handed to flatMapCompletable or flatMapPublisher. The single-place and
 * all-places reads replace errors with an empty result, while writes pass errors on to the
 * subscriber.
 */
package app.obsatix

import db.PlaceDao
import db.PlaceEntity
import db.PlaceRow
import logging.Logger
import device.DeviceModel
import speedtest.Speedtest
import lookup.DeviceLookup
import latency.LatencyResult
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Single
import wifi.WifiState
import io.reactivex.functions.Function
import io.reactivex.functions.Function7
import sim.SimMonitor.SimState
import util.Optional
import org.reactivestreams.Publisher

/**
 * The seven flows are read only by getPlaceByName, in this order, as the inputs of CombineToPlace.
 */
class PlaceRepositoryImpl(
    private val wifiStates: Flowable<WifiState>,
    private val speedtestStates: Flowable<Speedtest.State>,
    private val latencies: Flowable<LatencyResult>,
    private val dnsLatencies: Flowable<LatencyResult>,
    private val localDeviceDirs: Flowable<DeviceLookup<DeviceModel.Device>>,
    private val sim0States: Flowable<SimState>,
    private val sim1States: Flowable<SimState>
) : PlaceRepository {
    /**
     * The code treats an insert result of -1 as failure, and that or any other thrown error goes
     * to onError instead of escaping subscribe.
     */
    private inner class SavePlace(
        private val dao: PlaceDao,
        private val place: ObsaTixPlace) : CompletableOnSubscribe {
        override fun subscribe(emitter: CompletableEmitter) {
            try {
                if (dao.insertPlace(place.toEntity()) == -1L)
                    throw IllegalStateException("failed to created a place")

                Logger.info("Signal mapper place ${place.name} created")

                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Updates or adds the name, then trims the stored name list; because of andThen, the trim runs
     * only after the update completes, so a failed insert skips it.
     */
    private class SaveCustomName(
        private val placeName: String
    ) : Function<PlaceDao, CompletableSource> {
        override fun apply(dao: PlaceDao ): CompletableSource {
            val update = Completable.create {
                //update timestamp or insert new name
                try {
                    val placeEntity = PlaceEntity(placeName, System.currentTimeMillis())
                    // An update count below 1 means no row with this name existed, so the name is
                    // inserted instead; a first use, for example, gives 0 updates and then one
                    // insert.
                    if (dao.updateCustomName(placeEntity) < 1) {
                        if (dao.insertCustomName(placeEntity) == -1L) {
                            throw IllegalStateException("failed to created a place name")
                        }
                        Logger.info("Signal mapper place name created")
                    } else {
                        Logger.info("Signal mapper place name timestamp updated")

                    }

                    it.onComplete()
                } catch (e: Throwable) {
                    it.onError(e)

                }
            }

            val trim  = Completable.create {
                try {
                    val trimmed = dao.trimCustomNames()
                    if (trimmed > 0) {
                        Logger.info("Signal mapper custom name list trimmed")
                    }

                    it.onComplete()
                } catch (e: Throwable) {
                    it.onError(e)

                }
            }

            return update.andThen(trim)
        }

    }

    /**
     * A delete that removes no row is logged as an exception but still completes, so callers see
     * success; only an error thrown by the DAO reaches onError.
     */
    private class DeletePlace(
        private val placeName: String
    ) : Function<PlaceDao, CompletableSource> {
        override fun apply(dao: PlaceDao): CompletableSource = Completable.create {
            try {
                val deleted = dao.deletePlace(placeName)
                if (deleted < 1)
                    Logger.exception("Failed to delete a place $placeName",
                        IllegalStateException("failed to delete a place $placeName"))

                it.onComplete()
            } catch (e: Throwable) {
                it.onError(e)
            }

        }
    }


    private object GetCustomNames: Function<PlaceDao, Publisher<out List<PlaceEntity>>> {
        override fun apply(dao: PlaceDao): Publisher<out List<PlaceEntity>> = dao.getCustomNames()
    }

    private object GetAllPlaces: Function<PlaceDao, Publisher<out List<PlaceRow>>> {
        override fun apply(dao: PlaceDao): Publisher<out List<PlaceRow>> = dao.getAllPlaces()
    }

    private class GetPlacesById(
        private val id: String
    ) : Function<PlaceDao, Publisher<out List<PlaceRow>>> {
        /**
         * A non-numeric id, such as the not-persistent placeholder, makes checkNotNull throw
         * IllegalStateException, which observePlaceById turns into an empty Optional.
         */
        override fun apply(dao: PlaceDao): Publisher<out List<PlaceRow>> = dao.getPlacesById(checkNotNull(id.toLongOrNull()) {
            "placeID in incorrect format $id"
        })
    }

    private object ToNameList: Function<List<PlaceEntity>, List<String>> {
        override fun apply(entities: List<PlaceEntity>): List<String> = entities.map { it.name}
    }

    /**
     * Maps one set of the latest values from the seven streams to an unsaved place under the given
     * name, timestamped at the moment of combining.
     */
    private class CombineToPlace(
        private val placeName: String
    ): Function7<WifiState, Speedtest.State, LatencyResult, LatencyResult, DeviceLookup<DeviceModel.Device>, SimState, SimState, ObsaTixPlace> {
        override fun apply(
            wifiState: WifiState,
            speedtestState: Speedtest.State,
            latency: LatencyResult,
            dnsLatency: LatencyResult,
            localDeviceDir: DeviceLookup<DeviceModel.Device>,
            sim0: SimState,
            sim1: SimState
        ): ObsaTixPlace {
            // Wi-Fi fields stay null unless the state is a connection; the access point is looked
            // up in the device directory by its BSSID info.
            val wifiConnection = (wifiState as? WifiState.Enabled.Connection)
            val connectedAp = wifiConnection?.bssidInfo?.let { localDeviceDir.find(it) }
            val ssid = wifiConnection?.ssid?.name
            val apName = connectedAp?.name
            val apModel = connectedAp?.address
            // Throughput is set only when the speed test state is a finished result; any other
            // state gives null.
            val downloadSpeed = (speedtestState as? Speedtest.State.Result.Done)?.rate
            val timestamp = System.currentTimeMillis()
            // Index is 1 only when sim0 is connected but unavailable; it does not look at sim1.
            val primarySim = if (sim0 is SimState.Present.Connected.Unavailable) 1 else 0

            // A SIM that is not in a connected state contributes null connection and signal.
            val sim0State = sim0 as? SimState.Present.Connected
            val sim1State = sim1 as? SimState.Present.Connected

            return ObsaTixPlace(
                id = ObsaTixPlace.SIGNAL_MAPPER_ID_NOT_PERSISTENT,
                ssid = ssid,
                apName =  apName,
                apModel = apModel,
                bssid = wifiConnection?.bssid,
                name = placeName,
                packetLoss = latency.packetLoss,
                latency = latency.latency,
                dnsLatency = dnsLatency.latency,
                ieeeMode = wifiConnection?.ieeeMode,
                signalWifi = wifiConnection?.linkProtocol,
                throughput = downloadSpeed,
                band = wifiConnection?.band,
                created = timestamp,

                simPrimaryIndex = primarySim,
                sim0Connection = sim0State?.connection,
                sim0Signal = sim0State?.signal,
                sim1Connection = sim1State?.connection,
                sim1Signal = sim1State?.signal,
            )

        }

    }

    /**
     * The id goes to the DAO delete unparsed, unlike observePlaceById, which requires a numeric
     * id.
     */
    override fun deletePlace(id: String): Completable = Completable.using({ ObsaTixDatabase.init() }, {
        it.flatMapCompletable(DeletePlace(id))
    }, {
        ObsaTixDatabase.destroyInstance()
    })

    /**
     * Any error, including a malformed id, ends the stream with one empty Optional instead of an
     * error.
     */
    override fun observePlaceById(id: String): Flowable<Optional<ObsaTixPlace>> =
        Flowable.using({ ObsaTixDatabase.init() }, {
            it.flatMapPublisher(
                GetPlacesById(
                    id
                )
            ) }, { ObsaTixDatabase.destroyInstance() })
            .map { it.mapToEntryOptional() }
            .onErrorReturnItem(Optional())

    /**
     * There is no error handler here, so a DAO failure reaches the subscriber; each emitted entity
     * list becomes its names in the same order.
     */
    override fun observeCustomNames(): Flowable<List<String>> = Flowable.using({ ObsaTixDatabase.init() }, {
        it.flatMapPublisher(GetCustomNames).map(ToNameList)
    }, { ObsaTixDatabase.destroyInstance() })

    /**
     * Each emitted row list is converted to places; any error is replaced by a single empty list,
     * after which the stream completes.
     */
    override fun observePlaces(): Flowable<List<ObsaTixPlace>> =
        Flowable.using({ ObsaTixDatabase.init() }, {
            it.flatMapPublisher(GetAllPlaces)
        }, { ObsaTixDatabase.destroyInstance() })
        .map { rows ->
            rows.map { it.toPlace() }
        }
        .onErrorReturnItem(emptyList())


    /**
     * combineLatest emits only after each of the seven streams has emitted once, and firstOrError
     * takes just that first combination; if a stream completes without emitting, the Single fails.
     */
    override fun getPlaceByName(name: String): Single<ObsaTixPlace> =
        Flowable.combineLatest(
            wifiStates, speedtestStates, latencies, dnsLatencies, localDeviceDirs, sim0States, sim1States,
            CombineToPlace(name)
        )
        .firstOrError()
        .flatMap { place ->
            Completable.using({ ObsaTixDatabase.init() }, {
                // The place row is written first, and the custom name is saved only if that
                // succeeds; toSingleDefault then emits the built place, while doOnError logs a
                // failure from any step and still passes it on.
                it.flatMapCompletable { dao -> Completable.create(SavePlace(dao, place)) }
                    .andThen(it.flatMapCompletable(SaveCustomName(name)))
            }, { ObsaTixDatabase.destroyInstance() })
                .toSingleDefault(place)
        }
        .doOnError { Logger.exception("Failed to save place $name", it )  }



}
