/*
 * Contract for obtaining a stream of update progress states.
 */
package com.alvavia.usurvey.model.update

import io.reactivex.Observable

interface IUpdateManager {

    fun getUpdate(): Observable<UpdateStatus>
}
