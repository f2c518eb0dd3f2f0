/*
 * Rx predicate that passes a Long data result only when its data is null.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult

import io.reactivex.functions.Predicate

object PersistentResultMissingPredicate : Predicate<DataResult<Long>> {

    override fun test(result: DataResult<Long>) = result.data == null

}
