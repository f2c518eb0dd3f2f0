/*
 * Abstract screen model streaming report entries and a title and taking selections by id, with
 * subclasses supplying all three.
 */
package app.status

import app.navigation.Destination
import collection.ItemList
import presentation.BaseViewModel
import reactive.Observable
import text.Label

abstract class Presenter : BaseViewModel() {
    abstract fun observeEntries(): Observable<ItemList<Report>>
    abstract val title: Observable<Label>
    abstract fun select(id: String)

    // Resolves the health scope this screen was opened for
    protected fun getHealth(): Health {
        return Destination.HealthMapper.healthOf(route())
    }
}
