/*
 * Reactive access to saved places: delete one, observe one, all or their custom names, and capture
 * a new place under a name.
 */
package app.obsatix

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import util.Optional

interface PlaceRepository {
    fun deletePlace(id: String): Completable
    fun observePlaceById(id: String): Flowable<Optional<ObsaTixPlace>>
    fun observePlaces(): Flowable<List<ObsaTixPlace>>
    fun observeCustomNames(): Flowable<List<String>>
    fun getPlaceByName(name: String): Single<ObsaTixPlace>
}
