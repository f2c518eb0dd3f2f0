/*
 * Rx consumer that pushes each received Int into a BehaviorSubject through onNext.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class CurrentShownValueUpdater(
    private val currentShownValueSubject: BehaviorSubject<Int>
) : Consumer<Int> {

    override fun accept(newValue: Int) =
        currentShownValueSubject.onNext(newValue)

}
