/*
 * Contract for a speedtest server whose download and upload streams emit Long values during a
 * transfer.
 */
package com.alvavia.usurvey.model.speedtest.common.httpclient

import io.reactivex.Observable

interface HttpSpeedtestServerClient {

    fun download(): Observable<Long>

    fun upload(): Observable<Long>

}
