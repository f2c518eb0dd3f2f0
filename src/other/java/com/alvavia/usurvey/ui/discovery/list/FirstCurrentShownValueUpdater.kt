/*
 * Rx consumer that forwards each received Int to a BehaviorSubject through onNext, as
 * CurrentShownValueUpdater does.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class FirstCurrentShownValueUpdater(
    private val currentShownValueSubject: BehaviorSubject<Int>
) : Consumer<Int> {

    override fun accept(newValue: Int) =
        currentShownValueSubject.onNext(newValue)

}
