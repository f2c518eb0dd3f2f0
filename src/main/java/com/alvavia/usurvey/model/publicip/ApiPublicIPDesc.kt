/*
 * Retrofit endpoint that fetches the public IP status as a single-emission Single.
 */
package com.alvavia.usurvey.model.publicip

import io.reactivex.Single
import retrofit2.http.GET

internal interface ApiPublicIPDesc {
	@GET("/api/v1/ip")
	fun getStatus(): Single<ApiPublicIPStatus>
}
